/*
 * Declares one operation: opening a full-screen view for a title and picture name.
 */
package com.normeno.andi.modul.view_operations;

public interface ContohSoalViewOperation {
    void navigateToFullScreenView(String title, String pic_name);
}
