/*
 * Start/stop contract implemented by URecorder and UPlayer, which both return false from each
 * method.
 */
package com.pelvenix.operation.utils.audiohelp;

public interface IVoiceManager {
	boolean start();

	boolean stop();
}
