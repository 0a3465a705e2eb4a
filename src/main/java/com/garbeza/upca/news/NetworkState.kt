/*
 * Lists the three load states that NewsPageDataSource posts: done, loading, error.
 */
package com.garbeza.upca.news

enum class NetworkState {
    DONE,
    LOADING,
    ERROR
}
