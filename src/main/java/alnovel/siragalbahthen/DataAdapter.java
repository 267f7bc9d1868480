/*
 * Binds each Data item's name into the name_ TextView of an item_data row. The context and list
 * passed to the constructor are stored in static fields, so every DataAdapter shares them and each
 * new adapter replaces what the previous one stored. getItemCount and onBindViewHolder both read
 * that shared list.
 */
package alnovel.siragalbahthen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.listener.ItemClickListener;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static List<Data> items;

    public DataAdapter(Context context, List<Data> items) {
        DataAdapter.context = context;
        DataAdapter.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DataAdapter.ViewHolder holder, final int position) {
        // RecyclerView only passes positions from 0 to getItemCount() - 1, so this get stays
        // within the shared list.
        Data item = items.get(position);

        holder.nameText.setText(item.getName());
    }

    @NonNull
    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs for every new holder, before the row is inflated with the stored context.
        LanguageHelper.setLanguage(context, "ar");
        View view = LayoutInflater.from(context).inflate(R.layout.item_data, parent, false);
        return new DataAdapter.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public ViewHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.name_);
            // The listener is given the holder itself rather than an item; it is created once per
            // holder and stays attached when the holder is rebound to another position.
            view.setOnClickListener(new ItemClickListener(this));
        }
    }
}
