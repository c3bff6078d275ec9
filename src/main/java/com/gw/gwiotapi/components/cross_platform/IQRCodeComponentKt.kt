package com.gw.gwiotapi.components.cross_platform
