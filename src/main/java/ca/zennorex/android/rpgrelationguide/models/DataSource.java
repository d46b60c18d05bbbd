/*
 * Stores a remote server location (scheme, host, port, directory) as a requery entity and builds
 * Android URIs from it. getEndpoint assembles the base URI; the export and games endpoints extend
 * it with a path segment and query parameters.
 */
package ca.zennorex.android.rpgrelationguide.models;

import android.net.Uri;

import io.requery.Entity;

@Entity
public abstract class DataSource extends MainModel {
    String scheme;

    String hostname;

    int port;

    String directory;

    public abstract String getScheme();

    public abstract String getHostname();

    public abstract int getPort();

    public abstract String getDirectory();

    /**
     * A null or empty name falls back to the endpoint URI text.
     */
    public String getPrintableName() {
        String name = this.getName();

        if (name == null || name.length() == 0) {
            return this.getEndpoint().toString();
        } else {
            return name;
        }
    }

    /**
     * Port 0 is left out of the authority; host "h" with port 8080 gives "h:8080". Directory "a/b"
     * becomes path segments a and b.
     */
    public Uri getEndpoint() {
        String authority = Uri.encode(this.getHostname());
        if (this.getPort() != 0) {
            authority += ":" + this.getPort();
        }
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme(this.getScheme().toLowerCase())
                .encodedAuthority(authority);

        if (this.getDirectory() != null) {
            for (String part : this.getDirectory().split("/")) {
                uriBuilder = uriBuilder.appendPath(part);
            }
        }

        return uriBuilder.build();
    }

    /**
     * Each id becomes a repeated gameIds[] parameter; ids 3 and 5 give
     * export?gameIds[]=3&gameIds[]=5, encoded by the builder.
     */
    public String getExportEndpoint(Iterable<Integer> gameIds) {
        Uri.Builder uriBuilder = this.getEndpoint().buildUpon()
                .appendPath("export");

        for (Integer gameId : gameIds) {
            uriBuilder = uriBuilder.appendQueryParameter("gameIds[]", gameId.toString());
        }

        return uriBuilder.build().toString();
    }

    public String getGamesEndpoint() {
        return this.getEndpoint().buildUpon().appendPath("games").build().toString();
    }
}
