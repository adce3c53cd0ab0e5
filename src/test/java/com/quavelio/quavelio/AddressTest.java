/*
 * Exercises the shipping-address list against the local server. Before each test the app boots,
 * logs in as 13800000002 and opens the list. Addresses are then added through the form and the
 * area picker, edited, made default and deleted. The form's save result is handed back to the list
 * by hand, which makes the list reload. Rows are found by the consignee name, which carries a
 * nanoTime suffix so that runs against the same server do not clash.
 */
package com.quavelio.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.quavelio.quavelio.module.me.ui.AddEditorAddressActivity;
import com.quavelio.quavelio.module.me.ui.SelectedAreaDialog;
import com.quavelio.quavelio.module.me.ui.ShippingAddressActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Shipping addresses: add with the area picker, edit, set as default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    ShippingAddressActivity list;

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void openList() {
        AppRunner.boot();
        AppRunner.login("13800000002", "123456");
        list = Robolectric.buildActivity(ShippingAddressActivity.class).setup().get();
        // countryData turns true once the list has its area data; until keeps waiting while it
        // reads false.
        AppRunner.until(() -> list.countryData);
    }

    /** The list row (its swipe item) showing text, or null. */
    View row(String text) {
        // Scrolls to the last entry with this name so the recycler lays out its row. Idling the
        // looper then binds the row before its text is searched for.
        for (int i = 0; i < list.addressAdapter.getData().size(); i++) {
            if (text.equals(list.addressAdapter.getData().get(i).user_name)) list.mRecyclerView.scrollToPosition(i);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View v = EnvelopeTest.find(list.mRecyclerView, text);
        // The text's view is mapped to its whole row, so callers can reach the row's buttons; the
        // result is null when no laid-out row shows the text.
        return v == null ? null : list.mRecyclerView.findContainingItemView(v);
    }

    /** Fills the form, picks the first area at each level and saves; the list reloads. */
    void save(AddEditorAddressActivity form, String name, String street) {
        ((EditText) form.findViewById(R.id.et_input_consignee)).setText(name);
        ((EditText) form.findViewById(R.id.et_consignee_phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.et_street)).setText(street);
        // An edited address already has its area, so the picker runs only for a new one.
        if (form.selArea[0] == null) {
            AppRunner.click(form.findViewById(R.id.tv_select_area));
            SelectedAreaDialog area = (SelectedAreaDialog) AppRunner.until(() -> form.getSupportFragmentManager().findFragmentByTag("AddEditorAddressActivity"));
            for (int level = 0; level < 4; level++) {
                int l = level;
                // The four levels are picked in turn. Each wait needs that level's tab visible and
                // the adapter's type id equal to the level, so a tap never lands on the previous
                // level's rows.
                AppRunner.until(() -> area.textViewList.get(l).getVisibility() == View.VISIBLE && area.adapter.type != null && area.adapter.getTypeId() == l);
                // A tap on the first row, through the listener the adapter calls.
                area.adapter.getOnItemClickListener().onItemClick(area.adapter, area.mRecyclerView, 0);
            }
            // The form shows the chosen area only after the last level is picked.
            AppRunner.until(() -> form.tvSelectArea.getText().length() > 0);
        }
        AppRunner.click(form.findViewById(R.id.tv_save));
        AppRunner.until(form::isFinishing);
        // Result code 1 goes to the list's onActivityResult, which makes it reload.
        org.robolectric.Shadows.shadowOf(list).receiveResult(form.getIntent(), 1, null);
    }

    void add(String name) {
        AppRunner.click(list.findViewById(R.id.ll_new_address));
        save(Robolectric.buildActivity(AddEditorAddressActivity.class, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get(), name, "1 Main St");
        // Waits until a row with the name shows up after the reload.
        AppRunner.until(() -> row(name));
    }

    @Test
    public void addedAddressIsListedAndEdited() {
        String name = "Ann " + System.nanoTime();
        add(name);
        // The row joins the first area's lowest level with the street, with no space between them.
        assertTrue(AppRunner.show("list", list).contains("Donghuamen1 Main St"));
        View r = row(name);
        // Taps the row's edit icon through the adapter's child-click listener, passing the row's
        // position.
        list.addressAdapter.getOnItemChildClickListener().onItemChildClick(list.addressAdapter, r.findViewById(R.id.iv_edited),
                list.mRecyclerView.getChildAdapterPosition(r));
        AddEditorAddressActivity form = Robolectric.buildActivity(AddEditorAddressActivity.class,
                org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(name, ((EditText) form.findViewById(R.id.et_input_consignee)).getText().toString());
        save(form, name, "9 Side Rd");
        AppRunner.until(() -> AppRunner.show("list", list).contains("Donghuamen9 Side Rd"));
    }

    @Test
    public void secondAddressIsMadeDefaultThenDeleted() {
        String first = "Bea " + System.nanoTime(), second = "Cal " + System.nanoTime();
        add(first);
        add(second);
        // tv_to_top makes the second address the default; the first must then lose its default
        // tag.
        AppRunner.click(row(second).findViewById(R.id.tv_to_top));
        AppRunner.until(() -> row(second).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(first).findViewById(R.id.tv_default).getVisibility());

        // tv_to_unread starts the delete, which the dialog confirms. row gives null once the entry
        // is gone, and the first address must stay.
        AppRunner.click(row(second).findViewById(R.id.tv_to_unread));
        AppRunner.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppRunner.until(() -> row(second) == null);
        assertTrue(row(first) != null);
    }
}
