/*
 * Declares a value processor contract where transform suspends and needs a coroutine, but consume
 * does not.
 */
package app.pipeline

interface ValueProcessor {
    suspend fun transform(value: Any)
    fun consume(value: Any)
}
