/*
 * Checks the product detail screen opened in two ways. From a cart row, the product comes from the
 * cart and the screen offers remove and delete. From product extras, the product is not in the
 * cart and the screen offers add. The quantity steps between 1 and 12, and the shown price is the
 * unit price times the quantity, with no separator. The heart toggles a favourite row for the
 * product, which favourite() reads back and which the cart list does not count.
 */
package com.apps.radheradheofficial;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.*;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.helper.DBConnector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProductViewTest extends AppTest {

    private final DBConnector db = new DBConnector(RuntimeEnvironment.getApplication());
    private String image;

    @Before
    public void image() { // after the host points the app at the server
        image = WebService.BASE_URL + "files/kanha-idol.png";
    }

    private String favourite() {
        // Reads the pid column of the row with pid 103 from dbTable. The assertions show it
        // returns "" when there is no such row.
        return db.GetValue(DBConnector.dbTable, DBConnector.pid, "pid = 103", "", "", DBConnector.pid);
    }

    @Test
    public void openedFromTheCartStepsAndDeletes() {
        // The description is HTML, and the screen shows it as plain text, "Marble idol".
        db.insertProduct(103, "Kanha Idol", image, "1200", "<p>Marble <b>idol</b></p>", "");
        AddToCartActivity cart = start(AddToCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.recyclerView2);
        itemView(list, 0).findViewById(R.id.iv_img).performClick();
        Intent opened = nextStarted();
        // Tapping a cart row's image passes the product id as "passid".
        assertEquals(103, opened.getIntExtra("passid", 0));

        ProductViewActivity view = start(ProductViewActivity.class, opened);
        assertEquals("", favourite()); // a cart row is not a favourite
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_removeaddtocart).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_addtocart).getVisibility());
        assertEquals("Kanha Idol", text(view, R.id.title));
        assertEquals("Marble idol", text(view, R.id.tv_desc));
        // A product opened from the cart starts at quantity 1.
        assertEquals("1", text(view, R.id.tv_count));
        view.findViewById(R.id.iv_plus).performClick();
        assertEquals("2", text(view, R.id.tv_count));
        // Two units at 1200 give 2400.
        assertEquals("2400", text(view, R.id.img_prise));

        view.findViewById(R.id.ic_delete).performClick();
        assertTrue(db.getallProduct().isEmpty());
        // Delete removes the cart row, returns to the cart screen and closes this one.
        assertEquals(AddToCartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }

    @Test
    public void quantityStaysWithin1To12AndTheFavouriteToggles() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductViewActivity.class)
                .putExtra("passid", 103).putExtra("passimage", image).putExtra("passname", "Kanha Idol")
                .putExtra("passimgprise", "1200").putExtra("passdescription", "").putExtra("passQTY", "11");
        ProductViewActivity view = start(ProductViewActivity.class, intent);
        assertEquals("11", text(view, R.id.tv_count));
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_addtocart).getVisibility()); // not in the cart
        assertEquals(View.GONE, view.findViewById(R.id.btn_removeaddtocart).getVisibility());
        view.findViewById(R.id.iv_plus).performClick();
        view.findViewById(R.id.iv_plus).performClick();
        assertEquals("12", text(view, R.id.tv_count));
        assertEquals("14400", text(view, R.id.img_prise));
        // Twelve minus clicks from 12 would go below 1 without the floor. The count stops at 1,
        // with the price back at 1200.
        for (int i = 0; i < 12; i++) {
            view.findViewById(R.id.iv_minus).performClick();
        }
        assertEquals("1", text(view, R.id.tv_count));
        assertEquals("1200", text(view, R.id.img_prise));

        ToggleButton heart = view.findViewById(R.id.iv_favorite);
        assertFalse(heart.isChecked());
        heart.performClick();
        assertEquals("103", favourite());
        assertTrue(db.getallProduct().isEmpty()); // a favourite is not a cart row
        heart.performClick();
        assertEquals("", favourite());
        // A third click leaves the product a favourite, so the fresh screen below must read it as
        // checked.
        heart.performClick();
        // a favourite shows checked when the product is viewed again
        assertTrue(((ToggleButton) start(ProductViewActivity.class, intent).findViewById(R.id.iv_favorite)).isChecked());
        assertEquals("103", favourite());
    }
}
