/*
 * Exception subclass whose only constructor argument, a message, goes straight to Exception.
 */
package com.galvorio.tango.network

class BackendException(message: String) : Exception(message)
