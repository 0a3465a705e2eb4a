/*
 * Shows the maintenance screen, whose single button closes the app's activities and ends the
 * process.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds

class ServerMaintenanceActivity :BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_maintenace)
        var closingBtn = findViewById<Button>(ViewIds.closeAppButton)
        closingBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // finishAffinity finishes this activity and those below it with the same affinity,
                // and System.exit(0) then ends the process.
                finishAffinity()
                System.exit(0)
            }
        })
    }
}
