package com.galvorio.tango.network
