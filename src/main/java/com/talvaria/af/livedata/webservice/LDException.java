package com.talvaria.af.livedata.webservice;

/**
 * Plain status holder, not a Throwable, so it cannot be thrown. Callers must read isError.
 */
public class LDException {

	/**
	 * Defaults to false until setError is called.
	 */
	private boolean error;

	private String errorString;

	/**
	 * @return the errorString
	 */
	public String getErrorString() {
		return this.errorString;
	}

	/**
	 * @return the error
	 */
	public boolean isError() {
		return this.error;
	}

	/**
	 * @param error the error to set
	 */
	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * @param errorString the errorString to set
	 */
	public void setErrorString(String errorString) {
		this.errorString = errorString;
	}
}
