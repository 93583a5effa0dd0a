// Stand-in for AWS Mobile Analytics' InitializationException
// (com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
