/*
 * Drives the address screens under Robolectric against a Backend started fresh for each test and
 * signed in as INVITER, and checks both what the screens show and what the backend's store holds.
 * The first test takes one account through adding an address with the area picker, editing the
 * seeded one, picking an address for a booking, and deleting. It keeps one AddressManageActivity
 * controller and cycles it through stop and restart to reload the list. The second test checks the
 * form's own prompts in order, then a phone number the backend refuses and a delete of an address
 * the user does not hold.
 */
package com.lanrifen.mvp.ui.address;

import static com.lanrifen.mvp.ui.LoginScreens.await;
import static com.lanrifen.mvp.ui.LoginScreens.closeAll;
import static com.lanrifen.mvp.ui.LoginScreens.lastToast;
import static com.lanrifen.mvp.ui.LoginScreens.nextScreen;
import static com.lanrifen.mvp.ui.LoginScreens.open;
import static com.lanrifen.mvp.ui.LoginScreens.tap;
import static com.lanrifen.mvp.ui.LoginScreens.type;
import static com.lanrifen.mvp.ui.ShopScreens.INVITER;
import static com.lanrifen.mvp.ui.ShopScreens.dialog;
import static com.lanrifen.mvp.ui.ShopScreens.json;
import static com.lanrifen.mvp.ui.ShopScreens.repo;
import static com.lanrifen.mvp.ui.ShopScreens.row;
import static com.lanrifen.mvp.ui.ShopScreens.signIn;
import static com.lanrifen.mvp.ui.LoginScreens.texts;
import static com.lanrifen.mvp.ui.my.MyScreens.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrifen.R;

import java.util.List;

import backend.Backend;
import backend.Model.Address;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Receiving addresses against the backend replacement: the list from the settings, adding and
 * editing with the city picker, the default, deleting, and picking one for a checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {
    private Backend backend;
    private long userId;

    @Before
    public void setUp() throws Exception {
        // Started before signIn, which is handed the running backend; stopped in tearDown so the
        // next test can start again on the same port.
        backend = Backend.start(8091);
        userId = signIn(backend, INVITER);
    }

    @After
    public void tearDown() {
        closeAll();
        backend.stop();
    }

    /**
     * Reads the user's addresses straight from the store, bypassing the screens; the checks after
     * each save read index 0 as the address that was just made the default.
     */
    private List<Address> held() {
        return backend.store().shop().addresses(userId);
    }

    /** The address form the screen opened last, filled in and saved. */
    private void fillAndSave(String name, String phone, String detail, boolean makeDefault, int... area) throws InterruptedException {
        // Fails here if the last action started no screen or a different one, rather than later
        // while typing into a missing form.
        Intent toForm = nextScreen();
        assertEquals(AddAddressActivity.class.getName(), toForm.getComponent().getClassName());
        AddAddressActivity form = open(AddAddressActivity.class, toForm);
        View root = form.getWindow().getDecorView();
        type(root, R.id.et_name, name);
        type(root, R.id.et_phone, phone);
        type(root, R.id.et_detail_address, detail);
        // area holds one picker index per level; for example 3, 0, 1 ends at the province, city
        // and district checked after the first save. Editing passes none and keeps the stored
        // area.
        if (area.length > 0) {
            tap(form.findViewById(R.id.rl_address_area));
            choose(area);
        }
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(makeDefault);
        tap(form.findViewById(R.id.bt_ok));
        // Waiting for the form to finish shows the save went through; the second test shows the
        // form stays open when the backend refuses.
        assertTrue(await(form::isFinishing));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultDeletedAndPickedForCheckout() throws Exception {
        // The controller is kept so that the same list can later be stopped and restarted.
        ActivityController<AddressManageActivity> controller = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        // The seed holds exactly one address for this user.
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        assertTrue(texts(row(rows, 0)).contains("浙江省杭州市西湖区文三路100号"));
        assertTrue(row(rows, 0).findViewById(R.id.tv_select).isShown());

        tap(list.findViewById(R.id.bt_ok));
        fillAndSave("李四", "13911112222", "天河路385号", true, 3, 0, 1);
        // The new address is saved as default, so the seeded one, now at index 1, loses its flag;
        // isDefault is 1 or 0.
        assertEquals(2, held().size());
        Address added = held().get(0);
        assertEquals("广东省/440000 广州市/440100 天河区/440106 天河路385号 1", added.provinceName + "/" + added.provinceCode + " "
                + added.cityName + "/" + added.cityCode + " " + added.districtName + "/" + added.districtCode + " " + added.detail + " " + added.isDefault);
        assertEquals(0, held().get(1).isDefault);
        // Cycling the list through stop, restart and resume is what the test uses to get fresh
        // rows; the await then waits for both rows to be laid out.
        controller.pause().stop().restart().resume();
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2 && row(rows, 1) != null));
        assertTrue(texts(row(rows, 0)).contains("李四"));

        // the seeded address, edited and made the default again
        tap(row(rows, 1).findViewById(R.id.tv_edit));
        // No area indices, so the edit keeps the seeded province and district, as the next check
        // confirms.
        fillAndSave("邀请人", INVITER, "文三路200号", true);
        Address first = held().get(0);
        assertEquals("文三路200号 浙江省 西湖区 1", first.detail + " " + first.provinceName + " " + first.districtName + " " + first.isDefault);
        assertEquals(0, held().get(1).isDefault);

        // picked for a checkout: the booking takes it, and no row can be deleted there
        String bookKey = repo().createBookKey(json("{\"from\":\"GOODS\",\"items\":[{\"goodsId\":1001,\"skuId\":100101,\"quantity\":1}]}"))
                .blockingFirst().getData().bookKey;
        // The "from" extra of 200 together with the book key opens the list for picking instead of
        // managing.
        AddressManageActivity pickFor = open(AddressManageActivity.class, new Intent()
                .putExtra("it_address_manager_from", 200).putExtra("it_address_manager_bookkey", bookKey));
        RecyclerView choices = pickFor.findViewById(R.id.recycleview);
        assertTrue(await(() -> choices.getAdapter() != null && row(choices, 1) != null));
        assertFalse(row(choices, 1).findViewById(R.id.tv_delete).isShown());
        // Row 1 is the added address, because the edited seeded one became the default and moved
        // to row 0.
        tap(row(choices, 1));
        assertTrue(await(pickFor::isFinishing));
        assertEquals(added.id, backend.store().shop().booking(bookKey).addressId);

        // Back on the first list, cycled again so it shows the current state; row 1 is the
        // non-default added address.
        controller.pause().stop().restart().resume();
        assertTrue(await(() -> texts(row(rows, 1)).contains("李四")));
        tap(row(rows, 1).findViewById(R.id.tv_delete));
        tap(dialog().findViewById(R.id.positiveButton));
        // Both the store and the list must drop to one, leaving only the edited seeded address.
        assertTrue(await(() -> held().size() == 1 && rows.getAdapter().getItemCount() == 1));
        assertEquals("文三路200号", held().get(0).detail);
    }

    @Test
    public void missingNameMalformedPhoneAndNoAreaAreCaught() throws Exception {
        // Opened with no intent, as a blank add form.
        AddAddressActivity form = open(AddAddressActivity.class, null);
        View root = form.getWindow().getDecorView();
        // Each tap of save with a field still wrong shows one prompt; the order is name, phone,
        // detail, then area.
        tap(form.findViewById(R.id.bt_ok));
        assertEquals("请输入收货人姓名！", lastToast());
        type(root, R.id.et_name, "王五");
        // the clear button beside the phone empties the phone, the name stays
        type(root, R.id.et_phone, "13911112222");
        tap(form.findViewById(R.id.ib_delete_phone));
        tap(form.findViewById(R.id.bt_ok));
        assertEquals("请输入手机号！", lastToast());
        // A seven-digit phone gets past the form: the next prompt is about the detail, and only
        // the backend rejects the phone later.
        type(root, R.id.et_phone, "1391111");
        type(root, R.id.et_detail_address, "中山路");
        tap(form.findViewById(R.id.bt_ok));
        assertEquals("请输入正确的地址！", lastToast());
        type(root, R.id.et_detail_address, "中山路88号");
        tap(form.findViewById(R.id.bt_ok));
        assertEquals("请选择收货地址！", lastToast());

        // the phone number is the replacement's to refuse
        tap(form.findViewById(R.id.rl_address_area));
        // The first entry at each of the three picker levels.
        choose(0, 0, 0);
        tap(form.findViewById(R.id.bt_ok));
        // The refusal arrives as a reply, hence the await; the form stays open and the store still
        // holds only the seeded address.
        assertTrue(await(() -> "手机号格式不正确".equals(lastToast())));
        assertFalse(form.isFinishing());
        assertEquals(1, held().size());
        // and an address that is not the user's
        assertFalse(repo().deleteAddress(json("{\"addressId\":999}")).blockingFirst().getErrorCode() == 200);
        assertEquals(1, held().size());
    }
}
