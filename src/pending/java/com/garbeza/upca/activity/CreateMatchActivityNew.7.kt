package com.garbeza.upca.activity

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback

/**
 * Receives request failures through ApiCallback; each request is identified by the tag string it
 * was sent with.
 */
class CreateMatchActivityNew: BaseActivity(),  ApiCallback, SelectionListener {

    companion object {
        var instance: CreateMatchActivityNew? = null
    }

    // Shows a message for the failed request and hides the progress dialog.
    override fun onRequestError(tag: String?, error: VolleyError?, isShowErrorMessage: Boolean) {
        // The tag must equal the one given when the request was made. Any other tag shows no toast
        // and leaves the progress dialog open.
        when (tag) {
            "offline_match_status" -> {
                // With no else branch, a null error or a plain VolleyError shows no toast, but the
                // dialog is still cancelled below.
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                }
                // Runs whatever the error type, so the dialog closes on every failure with this
                // tag.
                cancelProgressDialog()
            }

            "match_details" -> {
                // Same error-to-message mapping as the offline_match_status branch, including the
                // branch order.
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                }
                cancelProgressDialog()
            }
            "get_tournament_details_tag" -> {
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                }
                cancelProgressDialog()
            }
            "update_match" -> {
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                }
                cancelProgressDialog()
            }

            "post_create_match" -> {
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showSuccessToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showSuccessToast("Authentication Error")
                    }
                    is ServerError -> {
                        showSuccessToast("Server error")
                    }
                    is NetworkError -> {
                        showSuccessToast("Network error")
                    }
                    is ParseError -> {
                        showSuccessToast("Parser Error")
                    }
                }
                cancelProgressDialog()
            }
        }
    }
}
