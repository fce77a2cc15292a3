package com.velvator.speaktotext.Models

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.D_2

class AppViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Held by the ViewModel, so it survives configuration changes.
     */
    val events = D_2<Any>()
}
