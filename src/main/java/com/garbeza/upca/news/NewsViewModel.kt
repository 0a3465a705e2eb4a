/*
 * Holds the paged news list for the UI. The paging builder pulls pages of 5 items from sources
 * made by NewsDataSourceFactory, while getNetworkState follows whichever source is current. All
 * network subscriptions go into one CompositeDisposable, which is disposed when the ViewModel is
 * cleared.
 */
package com.garbeza.upca.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.garbeza.upca.network.NetworkService
import com.garbeza.upca.model.api.news.NewsItem
import io.reactivex.disposables.CompositeDisposable

class NewsViewModel : ViewModel() {

    private val networkService: NetworkService = NetworkService.createNetworkService()
    private val compositeDisposable = CompositeDisposable()
    private val pageSize = 5
    private val newsDataSourceFactory = NewsDataSourceFactory(compositeDisposable, networkService)
    val newsList: LiveData<PagedList<NewsItem>>

    init {
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize) // the first load is page 1 of pageSize, so the next page asked for is 2
            .setPrefetchDistance(pageSize * 2) // loads next page when <= 2 pages of items left to be shown
            .setEnablePlaceholders(false)
            .build()
        newsList = LivePagedListBuilder(newsDataSourceFactory, config)
            .build()
    }

    fun getNetworkState(): LiveData<NetworkState> {
        // switchMap moves observers to the new source's state whenever the factory publishes a
        // fresh source.
        return newsDataSourceFactory.getDataSourceLiveData().switchMap(NewsPageDataSource::state)
    }

    fun isEmpty(): Boolean {
        // Returns true both while no list has been delivered yet and when the delivered list holds
        // no items.
        return newsList.value?.isEmpty() ?: true
    }

    fun retry() {
        newsDataSourceFactory.getDataSourceLiveData().value?.retry()
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
