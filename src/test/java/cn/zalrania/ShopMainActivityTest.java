package cn.zalrania;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.zalrania.v.view_impl.activity.ShopMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShopMainActivityTest extends AppTest {

    @Test
    public void opensWithServersBorrowInfoAndRows() throws Exception {
        ShopMainActivity activity = Robolectric.setupActivity(ShopMainActivity.class);
        settle();
        assertEquals("日常消费", ((TextView) activity.findViewById(R.id.tv_borrow_use)).getText().toString());
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.withdrawal_recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(3, rows.getChildCount());
    }
}
