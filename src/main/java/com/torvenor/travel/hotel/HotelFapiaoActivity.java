/*
 * Shows an invoice request form for an order and hands the request to OrderDetailPresenter.
 * onCreate binds the views, reads the order id, code and amount from the launching intent and
 * attaches the presenter. It then wires the back button and the submit button, so the views must
 * be bound before that wiring runs. The submit handler checks that the required fields are filled
 * before it calls the presenter. The presenter reports back through the OrderDetailContract.View
 * callbacks, and onDestroy detaches it.
 */
package com.torvenor.travel.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.OrderDetailContract;
import com.torvenor.travel.entity.OrderDetailRespEntity;
import com.torvenor.travel.entity.SaveOrderReq;
import com.torvenor.travel.presenter.OrderDetailPresenter;

public class HotelFapiaoActivity extends BaseActivity implements OrderDetailContract.View{

    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.invoiceParent)
    LinearLayout invoiceParent;
    @BindView(R.id.invoiceName)
    EditText invoiceName;
    @BindView(R.id.invoicePhone)
    EditText invoicePhone;
    @BindView(R.id.invoiceAreas)
    EditText invoiceAreas;
    @BindView(R.id.invoiceAddress)
    EditText invoiceAddress;
    @BindView(R.id.invoiceCompanyName)
    EditText invoiceCompanyName;
    @BindView(R.id.invoiceNo)
    EditText invoiceNo;
    @BindView(R.id.invoiceCompanyAddress)
    EditText invoiceCompanyAddress;
    @BindView(R.id.require)
    Button askForFapiao;

    /**
     * Created and attached by addLoadingView during onCreate and detached in onDestroy; it is null
     * before onCreate reaches that call.
     */
    OrderDetailPresenter orderDetailPresenter;
    /**
     * These three come from intent extras and stay null if the launcher did not supply them; they
     * are passed to the presenter unchanged.
     */
    private String orderId;
    private String orderCode;
    private String payAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_fapiao);
        // Binding must happen before applyThemeColor, which dereferences topbar and askForFapiao
        // and would hit null fields otherwise.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("Id");
        orderCode = intent.getStringExtra("orderCode");
        payAmount = intent.getStringExtra("payAmount");
        // The presenter has to exist before the submit listener is set, because a click calls
        // submitFapiao on it.
        addLoadingView();
        applyThemeColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when onCreate never created the presenter.
        if (orderDetailPresenter != null) {
            orderDetailPresenter.detachView();
        }
    }

    private void addLoadingView(){
        orderDetailPresenter = new OrderDetailPresenter();
        orderDetailPresenter.attachView(this);
    }

    private void applyThemeColor() {
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelFapiaoActivity.this.finish();
            }
        });
        topbar.setTitle("申请开票");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        askForFapiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = invoiceName.getText().toString();
                String phone = invoicePhone.getText().toString();
                String areas = invoiceAreas.getText().toString();
                String address = invoiceAddress.getText().toString();
                String no = invoiceNo.getText().toString();
                String companyName = invoiceCompanyName.getText().toString();
                String companyAddress = invoiceCompanyAddress.getText().toString();
                // Name, phone, area, address and company name are required, while the tax number
                // and company address may be empty. For example, a form with every field filled
                // except invoiceNo passes this check. A form with only the company name blank
                // shows the toast and submits nothing.
                if (name.length() == 0 || phone.length() == 0 || areas.length() == 0 || address.length() == 0 || companyName.length() == 0) {
                    Toast.makeText(HotelFapiaoActivity.this, "请输入完整的发票信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                SaveOrderReq.InvoiceBean invoice = new SaveOrderReq.InvoiceBean();
                invoice.setContactPerson(name);
                invoice.setContactAddress(address);
                invoice.setContactArea(areas);
                invoice.setContactPhone(phone);
                invoice.setDutyNumber(no);
                invoice.setInvoiceTitle(companyName);
                invoice.setInvoiceAddress(companyAddress);
                // Sends the order id, code and amount taken from the launching intent.
                orderDetailPresenter.submitFapiao(orderId, orderCode, payAmount);
            }
        });
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showOrderDetail(OrderDetailRespEntity orderDetail) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Besides showFapiaoSubmitted, this is the only presenter callback with a visible effect on
     * this screen.
     */
    @Override
    public void showFapiaoError(String msg) {
        // Shows the presenter's message as it is received, and the form stays open with its
        // contents intact.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCancelSuccess() {

    }

    // Called once the invoice request has been submitted
    @Override
    public void showFapiaoSubmitted() {
        Toast.makeText(this, "开票申请已提交", Toast.LENGTH_SHORT).show();
        // Closes the form right after the confirmation toast.
        finish();
    }

}
