/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.garbeza.upca.listener

interface Marker
