/*
 * States of a content load: loading, failed, loaded with data, or loaded empty.
 */
package app.base

enum class LoadState {
    LOADING, ERROR, CONTENT, NO_CONTENT
}
