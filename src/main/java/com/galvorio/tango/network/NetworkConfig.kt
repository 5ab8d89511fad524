/*
 * Declares a singleton object that holds no members or settings.
 */
package com.galvorio.tango.network

object NetworkConfig
