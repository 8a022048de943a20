/*
 * Opens the offers screen from the retailer's home grid and checks four things: the offer list
 * with its loaded images, a request, a refusal once the server's PIN no longer matches, and the
 * back button.
 */
package com.obderio.mobilerecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

public class OffersActivityTest extends HomeScreenTestBase {

    @Test
    public void listsOffersWithImagesAndRequestsOne() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "ObdeRio Offers");
        OffersActivity offers = next(home, OffersActivity.class);
        ListView list = (ListView) offers.findViewById(R.id.listOffers);
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(1, null, list);
        // settle lets the row's image request finish so its bitmap replaces the placeholder.
        settle();
        assertTrue(textOf(row).contains("DTH Booster"));
        // the server's 64 px image has replaced the 48 px placeholder
        assertEquals(64, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgOffer)).getDrawable()).getBitmap().getWidth());

        tap(list, "DTH Booster");
        click(latestDialog(), R.id.BTN_OK1);
        // Tapping an offer opens a confirm dialog, and its OK sends the request whose reply
        // carries an id.
        assertTrue(textOf(latestDialog()), textOf(latestDialog()).contains("Offer request submitted. Request Id:"));
    }

    @Test
    public void requestWithAWrongPinIsRefusedAndBackReturnsHome() {
        HomeScreenActivity home = login("9000000001", "1234");
        menu(home, "ObdeRio Offers");
        OffersActivity offers = next(home, OffersActivity.class);
        // Changing the server's PIN after login makes the PIN the app sends wrong for the next
        // request.
        server.account("9000000001").pin = "0000";
        tap((ListView) offers.findViewById(R.id.listOffers), "Festive Bonus");
        click(latestDialog(), R.id.BTN_OK1);
        assertTrue(textOf(latestDialog()).contains("Invalid Mobile Number or PIN."));
        // The back image returns to HomeScreenActivity.
        offers.findViewById(R.id.imageViewback).performClick();
        next(offers, HomeScreenActivity.class);
    }
}
