/*
 * Lets the user search for places, shows autocomplete predictions in a list, and returns the
 * tapped one to the caller as an activity result. Typed text is debounced and pushed into
 * publishSubject. A second pipeline drops repeated queries and switchMaps each query to an
 * autocomplete request, so only the newest query's response reaches the place observer. That
 * observer refills placeList, which the adapter was given, and then refreshes the list. onCreate
 * must create the observer before subscribeSearch, because subscribeSearch dereferences it with
 * !!. onDestroy disposes every subscription.
 */
package com.garbeza.upca.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbeza.upca.R
import com.garbeza.upca.adapters.PlaceAdapter
import com.garbeza.upca.objects.autoComplete.places.PlacePrediction
import com.garbeza.upca.objects.autoComplete.places.PlacePredictionsResponse
import com.garbeza.upca.listener.ApiClient
import com.garbeza.upca.listener.AutocompleteApi
import kotlinx.android.synthetic.main.activity_add_place.*
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class AddPlaceActivity : BaseActivity(), PlaceAdapter.PlaceClickListener {



    private val disposable = CompositeDisposable()
    private val placeList = ArrayList<PlacePrediction>()
    private var placeAdapter: PlaceAdapter? = null
    private var apiService: AutocompleteApi? = null
    /**
     * Bridges the text-change observer and the request pipeline: each emitted string is one query.
     */
    private val publishSubject = PublishSubject.create<String>()
    /**
     * Set in onCreate before subscribeSearch runs; it receives every autocomplete response.
     */
    private var observer: DisposableObserver<PlacePredictionsResponse>? = null

    private fun subscribeSearch() {
        /* when search query changed, call service to retrive the places*/
        disposable.add(this.publishSubject
                .debounce(150, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap {
                    // switchMap disposes the previous request when a new query arrives, so stale
                    // results never overwrite newer ones. Errors are logged and turned into an
                    // empty stream, so one failed request does not end the search pipeline.
                    apiService?.autocomplete(
                            null, it)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.toObservable()
                            ?.doOnError { e -> Log.e("onError ", "onError: ${e.message}") }
                            ?.onErrorResumeNext(Observable.empty<PlacePredictionsResponse>())

                }.subscribeWith(observer!!))
        /* listen when search query changed*/
        disposable.add(RxTextView.textChangeEvents(search_edit_text)
                .skipInitialValue()
                .debounce(150, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createSearchObserver()))
        /* add the places observer to the composite disposable*/
        disposable.add(observer!!)
    }

    /**
     *  observe for the places list retrived from api call
     */
    private fun createPlaceObserver(): DisposableObserver<PlacePredictionsResponse> {
        return object : DisposableObserver<PlacePredictionsResponse>() {
            override fun onNext(t: PlacePredictionsResponse) {
                // The list is replaced wholesale; a response with null predictions leaves it
                // empty.
                placeList.clear()
                t.predictions?.let {
                    placeList.addAll(it)
                }
                // A full refresh is used because every row may have changed.
                placeAdapter?.notifyDataSetChanged()
            }

            override fun onError(e: Throwable) {
                Log.e("onError ", "onError: ${e.message}")
            }

            override fun onComplete() {
            }
        }
    }

    private fun setupRecyclerView() {
        place_recycleview.layoutManager = LinearLayoutManager(this)
        // The adapter gets the same placeList instance that the place observer clears and refills.
        placeAdapter = PlaceAdapter(this, placeList, this)
        place_recycleview.itemAnimator = DefaultItemAnimator()
        place_recycleview.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        place_recycleview.adapter = placeAdapter
    }


    /**
     * observe for the text changed on search view
     */
    private fun createSearchObserver(): DisposableObserver<TextViewTextChangeEvent> {
        return object : DisposableObserver<TextViewTextChangeEvent>() {

            override fun onNext(event: TextViewTextChangeEvent) {
                /* when search query changed
                *  add query text to a publish subject*/
                publishSubject.onNext(event.text().toString())
            }

            override fun onError(e: Throwable) {
                Log.e("search queary", "onError: ${e.message}")
            }

            override fun onComplete() {

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_place)
        setupRecyclerView()
        toolbar.setNavigationOnClickListener { finish() }
        // Throws if ApiClient.getClient() returns null.
        apiService = ApiClient.getClient()!!.create(AutocompleteApi::class.java)
        observer = createPlaceObserver()
        subscribeSearch()
    }


    override fun onDestroy() {
        // Clearing cancels pending requests so no callback updates the views after destruction.
        disposable.clear()
        super.onDestroy()
    }

    fun getPlaceAdapter(): PlaceAdapter? = placeAdapter


    override fun onItemClick(place: PlacePrediction) {
        val returnIntent = Intent()
        // The chosen prediction goes back under the "LOCATION_DATA" key with RESULT_OK.
        returnIntent.putExtra("LOCATION_DATA", place)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

}
