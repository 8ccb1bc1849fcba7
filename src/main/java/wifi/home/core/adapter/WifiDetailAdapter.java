/*
 * Binds a list of name/value string pairs to rows inflated from a layout id chosen by the caller,
 * with the pair's first item in tv_name and its second in tv_value. The list is kept as passed and
 * not copied, so later changes to it reach the screen only after the caller notifies the adapter.
 */
package wifi.home.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;

import java.util.List;

/**
 * The name/value rows of the Wi-Fi detail page.
 */
public class WifiDetailAdapter extends RecyclerView.Adapter<WifiDetailAdapter.Holder> {
    private final Context context;
    private final int layoutId;
    private final List<Pair<String, String>> rows;

    /**
     * layoutId must contain views with ids tv_name and tv_value, or findViewById gives null fields
     * and binding a row throws.
     */
    public WifiDetailAdapter(Context context, int layoutId, List<Pair<String, String>> rows) {
        this.context = context;
        this.layoutId = layoutId;
        this.rows = rows;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(rows.get(position).first);
        holder.value.setText(rows.get(position).second);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * A name/value row of item_wifi_detail_gcjs (the home tab's network list uses it too).
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView value;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            value = itemView.findViewById(R.id.tv_value);
        }
    }
}
