/*
 * Creates a fresh NewsPageDataSource whenever paging asks for one. Every source shares one
 * CompositeDisposable and NetworkService, and each new source is published so NewsViewModel can
 * watch its state and call retry.
 */
package com.garbeza.upca.news

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garbeza.upca.network.NetworkService
import com.garbeza.upca.model.api.news.NewsItem
import io.reactivex.disposables.CompositeDisposable

class NewsDataSourceFactory(
    private val compositeDisposable: CompositeDisposable,
    private val networkService: NetworkService
) : DataSource.Factory<Int, NewsItem>() {

    private val newsDataSourceLiveData = MutableLiveData<NewsPageDataSource>()


    override fun create(): DataSource<Int, NewsItem> {
        val newsDataSource = NewsPageDataSource(networkService, compositeDisposable)
        // postValue rather than setValue is used because the paging library may call create off
        // the main thread.
        newsDataSourceLiveData.postValue(newsDataSource)
        return newsDataSource
    }

    fun getDataSourceLiveData(): MutableLiveData<NewsPageDataSource> {
        return newsDataSourceLiveData
    }
}
