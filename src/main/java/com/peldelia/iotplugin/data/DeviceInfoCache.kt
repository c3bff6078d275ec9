package com.peldelia.iotplugin.data
