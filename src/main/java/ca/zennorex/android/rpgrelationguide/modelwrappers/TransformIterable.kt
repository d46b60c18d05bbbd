/*
 * Lazily maps another iterable, with each iterator() call wrapping a fresh source iterator, so the
 * view can be traversed more than once.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

class TransformIterable<F, T>(private val fromIterable: Iterable<F>, private val transformer: (F) -> T) : Iterable<T> {
    private inner class TransformIterator(private val fromIterator: Iterator<F>) : Iterator<T> {
        override fun hasNext(): Boolean {
            return fromIterator.hasNext()
        }

        override fun next(): T {
            // The transformer runs again on every next() call, and results are not cached.
            return transformer(fromIterator.next())
        }
    }

    override fun iterator(): Iterator<T> {
        return TransformIterator(fromIterable.iterator())
    }
}
