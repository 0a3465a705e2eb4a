/*
 * An empty activity that extends AppCompatActivity directly, not BaseActivity.
 */
package com.garbeza.upca.activity

import androidx.appcompat.app.AppCompatActivity

class BlackBoardActivity:AppCompatActivity() {
}
