package com.calraro.magnifyingglass

/**
 * Created by ImagetotextActivity, which calls nothing on it.
 */
class Network
