/*
 * Loads news items page by page for the paging library, with pages numbered from 1. loadInitial
 * fetches page 1 and names 2 as the next key, and each loadAfter fetches its key and passes key +
 * 1 on. Each request reports LOADING, then DONE or ERROR, through state. On failure the matching
 * error handler stores a Completable that re-runs the same load with the same params and callback,
 * and retry subscribes to it; a later failure overwrites an earlier one. Loading backward is not
 * supported.
 */
package com.garbeza.upca.news

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import com.garbeza.upca.network.NetworkService
import com.garbeza.upca.model.api.news.NewsItem
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NewsPageDataSource(
    private val networkService: NetworkService,
    private val compositeDisposable: CompositeDisposable
) : PageKeyedDataSource<Int, NewsItem>() {

    /**
     * NewsViewModel observes this through switchMap. Values are posted, so they reach observers on
     * the main thread.
     */
    var state: MutableLiveData<NetworkState> = MutableLiveData()
    private var retryCompletable: Completable? = null


    /**
     * Does nothing until a load has failed. The re-run load is started on an io thread, and its
     * subscription is tracked in compositeDisposable.
     */
    fun retry() {
        retryCompletable?.let {
            compositeDisposable.add(
                it
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
    }

    private fun postState(networkState: NetworkState) {
        state.postValue(networkState)
    }

    private fun setRetry(action: Action?) {
        retryCompletable = action?.let {
            Completable.fromAction(it)
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, NewsItem>
    ) {
        postState(NetworkState.LOADING)
        compositeDisposable.add(
            networkService.getPopularVideoPosts(1, params.requestedLoadSize)
                .subscribe(
                    { response ->
                        postState(NetworkState.DONE)
                        // The previous key is null because nothing loads before page 1, and 2 is
                        // given as the next key.
                        callback.onResult(response.getNewsList()!!, null, 2)
                    },
                    InitialLoadErrorHandler(params, callback)
                )
        )
    }

    private inner class InitialLoadErrorHandler(
        val params: LoadInitialParams<Int>,
        val callback: LoadInitialCallback<Int, NewsItem>
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            postState(NetworkState.ERROR)
            // The original params and callback are kept so that a retry repeats exactly this
            // first-page request.
            setRetry(InitialRetryAction(this))
        }

        private inner class InitialRetryAction(private val handler: InitialLoadErrorHandler) :
            Action {
            override fun run() {
                loadInitial(handler.params, handler.callback)
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, NewsItem>) {
        //nothing to be done here
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, NewsItem>) {
        postState(NetworkState.LOADING)
        compositeDisposable.add(
            networkService.getPopularVideoPosts(params.key, params.requestedLoadSize)
                .subscribe(
                    { response ->
                        postState(NetworkState.DONE)
                        // Example: loading key 3 delivers its items and names 4 as the next key.
                        callback.onResult(response.getNewsList()!!, params.key + 1)
                    },
                    AfterLoadErrorHandler(params, callback)
                )
        )
    }

    private inner class AfterLoadErrorHandler(
        val params: LoadParams<Int>,
        val callback: LoadCallback<Int, NewsItem>
    ) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            postState(NetworkState.ERROR)
            // Stores a retry for this exact key, replacing any earlier pending retry.
            setRetry(AfterRetryAction(this))
        }

        private inner class AfterRetryAction(private val handler: AfterLoadErrorHandler) : Action {
            override fun run() {
                loadAfter(handler.params, handler.callback)
            }
        }
    }
}
