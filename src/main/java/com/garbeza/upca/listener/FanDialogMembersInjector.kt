package com.garbeza.upca.listener

/**
 * Marks what hands the fan dialog its members (the dialog's injector); it declares nothing.
 */
interface FanDialogMembersInjector
