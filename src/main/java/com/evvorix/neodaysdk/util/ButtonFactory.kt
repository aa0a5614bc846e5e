package com.evvorix.neodaysdk.util
