/*
 * Shows a help screen with a toolbar that closes it and a two-word heading whose second word is
 * colored red through HTML. Two rows hand off to the phone dialer and to an email app chooser.
 */
package com.garbeza.upca.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds

class CreateTournamentActivityNewDetail : com.garbeza.upca.activity.BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_tournament_new_detail)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { finish() }

        val toolbar: Toolbar? = findViewById(ViewIds.toolbar)
        // Clears the title the action bar would otherwise show on this toolbar.
        toolbar?.setTitle(null)

        // On API 24 and above, fromHtml needs the flags argument. Below that only the one-argument
        // form exists, and it is deprecated from 24.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<AppCompatTextView>(ViewIds.title1)?.setText(
                Html.fromHtml(
                    "NEED \n<font color=\"#eb2227\">  HELP </font>",
                    Html.FROM_HTML_MODE_LEGACY
                )
            ) // for 24 api and more
        } else {
            findViewById<AppCompatTextView>(ViewIds.title1)?.setText(
                Html.fromHtml(
                    "NEED \n<font color=\"#eb2227\">  HELP </font>"
                )
            )
        }

        findViewById<LinearLayoutCompat>(ViewIds.phone).setOnClickListener(View.OnClickListener {

            // ACTION_DIAL only fills the number into the dialer, and the user still places the
            // call, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + "5550100100")
            startActivity(intent)
        })

        findViewById<LinearLayoutCompat>(ViewIds.email).setOnClickListener(View.OnClickListener {
            // EXTRA_EMAIL takes an array of recipients. The chooser, with an empty title, lets the
            // user pick any app that accepts text/plain.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
            startActivity(Intent.createChooser(intent, ""))
        })
    }
}
