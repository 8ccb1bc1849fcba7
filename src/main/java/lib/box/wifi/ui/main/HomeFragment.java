/*
 * Home tab showing the connected network and a list of scanned networks. Tapping either opens a
 * detail fragment through DetailFragmentManager, with the WifiConfig in its arguments. refresh
 * rereads WifiConnector and refills nearbyWifi; it runs on every resume and on every EventMessage
 * from the bus, whatever its code. The extra-functions child fragment is added only when absent.
 * The bus registration lives from onViewCreated to onDestroyView, so events reach the fragment
 * only while its view exists.
 */
package lib.box.wifi.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.main.GCJSWifiDetailFragment;
import com.box.wifihomelib.view.main.GCJSWifiExtraFunctionsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.model.WifiConfig;
import app.model.WifiConnector;
import lib.box.wifi.detail.DetailFragmentManager;
import lib.box.wifi.util.BusUtils;
import lib.box.wifi.util.EventMessage;
import wifi.home.core.adapter.WifiDetailAdapter;
import wifi.home.core.base.BaseFragment;

/**
 * Tab 0: the current and the nearby Wi-Fi networks (a tap opens the detail page) and the extra functions.
 */
public class HomeFragment extends BaseFragment {
    public TextView currentWifiView;
    /**
     * Null when no network is connected; the click listener checks for that before opening a page.
     */
    public WifiConfig currentWifi;
    /**
     * The adapter reads this list directly. It is cleared and refilled in place, so the adapter's
     * reference stays valid.
     */
    public final List<WifiConfig> nearbyWifi = new ArrayList<>();
    public RecyclerView.Adapter<WifiDetailAdapter.Holder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_gcjs;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        currentWifiView = view.findViewById(R.id.tv_current_wifi);
        // Reads currentWifi at tap time, so the tap opens whatever the latest refresh found.
        currentWifiView.setOnClickListener(v -> {
            if (currentWifi != null) {
                openDetail(currentWifi);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.rv_wifi_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WifiListAdapter();
        recyclerView.setAdapter(adapter);
        // The child manager restores this fragment after recreation, so the null check keeps a
        // second copy out. commitNow applies the add at once, so a later lookup sees it.
        if (getChildFragmentManager().findFragmentById(R.id.fl_extra_functions) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_extra_functions, new GCJSWifiExtraFunctionsFragment()).commitNow();
        }
        BusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the tab returns to the front, for example after the detail page
        // closes.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        refresh();
    }

    public void refresh() {
        currentWifi = WifiConnector.current(requireContext());
        // A null currentWifi shows the not-connected string instead of an SSID.
        currentWifiView.setText(currentWifi == null ? getString(R.string.wifi_not_connected) : currentWifi.SSID());
        nearbyWifi.clear();
        // The scan result replaces the list completely. notifyDataSetChanged then redraws every
        // row, since no difference is computed.
        nearbyWifi.addAll(WifiConnector.scan(requireContext()));
        adapter.notifyDataSetChanged();
    }

    public void openDetail(WifiConfig wifi) {
        GCJSWifiDetailFragment fragment = new GCJSWifiDetailFragment();
        Bundle args = new Bundle();
        // Stored as Serializable under the key "wifi", the key the detail page has to read it back
        // with.
        args.putSerializable("wifi", wifi);
        fragment.setArguments(args);
        // Replaces any open detail page. Nothing appears if no activity has been attached to
        // DetailFragmentManager.
        DetailFragmentManager.getInstance().show(fragment);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no bus event runs refresh against a view
        // that is gone.
        BusUtils.unregister(this);
        super.onDestroyView();
    }

    public class WifiListAdapter extends RecyclerView.Adapter<WifiDetailAdapter.Holder> {
        @NonNull
        @Override
        public WifiDetailAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WifiDetailAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_detail_gcjs, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull WifiDetailAdapter.Holder holder, int position) {
            // Rows index nearbyWifi directly, so the list and getItemCount must change together
            // with a notify call.
            WifiConfig wifi = nearbyWifi.get(position);
            holder.name.setText(wifi.SSID());
            holder.value.setText(WifiConnector.signalText(wifi.level));
            // The lambda captures this row's WifiConfig, so a tap opens the network that was bound
            // at the last refresh.
            holder.itemView.setOnClickListener(v -> openDetail(wifi));
        }

        @Override
        public int getItemCount() {
            return nearbyWifi.size();
        }
    }
}
