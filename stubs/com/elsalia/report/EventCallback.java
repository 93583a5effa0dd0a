// Stand-in for the vendor report SDK's event callback (com.elsalia.report.EventCallback).
package com.elsalia.report;

public interface EventCallback {
    void onEvent(String event, String text);
}
