/*
 * Lets a bound client end KinsideService or reach its Handler.
 */
package com.dorvazo.kinside.service;

import android.os.Handler;

/**
 * What a client that binds KinsideService can ask of it.
 */
public interface BindServiceInterface {

	/** ends the service and the process a second later */
	void setShouldServiceExit();

	Handler getServiceHandler();
}
