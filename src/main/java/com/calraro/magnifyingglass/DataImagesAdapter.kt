/*
 * Shows a list of image files in a RecyclerView, with each row holding the name, the path and a
 * Glide thumbnail. Tapping a row opens the file in an external viewer through a FileProvider
 * content URI. The dots icon opens a popup menu that either shares the file or, after a
 * confirmation dialog, deletes it. The caller's fileList is the live backing data. A deletion
 * removes the entry from that list in place and refreshes every row.
 */
package com.calraro.magnifyingglass

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.io.File

/**
 * fileList is shared with the caller, not copied, so a deletion made here also changes the
 * caller's list.
 */
class DataImagesAdapter(private val context: Context,val fileList:ArrayList<File>):RecyclerView.Adapter<DataImagesAdapter.MyViewHolder>() {
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val mView = itemView
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvPath: TextView = itemView.findViewById(R.id.tvPath)
        init {
            // Selecting the path view lets a marquee ellipsize scroll, if the layout sets one,
            // since TextView only animates a marquee while selected.
            tvPath.isSelected=true
        }
        val ivThumbnail: ImageView = itemView.findViewById(R.id.ivThumbnail)
        val clickableItem: View = itemView.findViewById(R.id.clickableItem)
        val ivDots: ImageView = itemView.findViewById(R.id.ivDots)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.img_item1,parent,false)
        return MyViewHolder(view
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvName.text=fileList[position].name
        holder.tvPath.text=fileList[position].absolutePath
        // Glide first shows a preview at 0.1 of full size, then crossfades to the full image.
        Glide.with(context).load(fileList[position])
            .transition(DrawableTransitionOptions.withCrossFade())
            .thumbnail(0.1f)
            .into(holder.ivThumbnail)

        // The position is captured when the row is bound. notifyDataSetChanged after a delete
        // rebinds every row, which gives these listeners fresh positions.
        holder.clickableItem.setOnClickListener {
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared in the manifest, or getUriForFile throws.
            val imageUrl = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", fileList[position])
            // The read grant lets the receiving viewer open the content URI without storage
            // permission of its own.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(imageUrl, "image/*")
            context.startActivity(intent)
        }


        holder.ivDots.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                // The wrapper applies popupMenuStyle to the popup without changing the adapter's
                // context.
                val wrapper: Context = ContextThemeWrapper(context, R.style.popupMenuStyle)
                val menu = PopupMenu(wrapper, holder.ivDots)
                menu.inflate(R.menu.popup_menu)
                // Returning true marks the item as handled; false passes unknown ids on.
                menu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.share->{
                            shareImage(fileList[position])
                            true
                        }
                        R.id.delete->{
                            deleteDialog(fileList[position],position)
                            true
                        }
                        else-> {
                            false
                        }
                    }
                }
                menu.show()
            }
        })
    }

    override fun getItemCount(): Int {
        return fileList.size
    }
    /**
     * Shows a Yes/No dialog. Only Yes touches the disk and the list, and No just dismisses.
     */
    private fun deleteDialog(imageFile:File,position: Int){
        AlertDialog.Builder(context)
            .setTitle("Delete")
            .setMessage(R.string.delete_msg)
            .setPositiveButton(
                R.string.yes,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        imageFile.delete()
                        // Removing by index means the list and the rows stay aligned only while
                        // position still points at imageFile.
                        fileList.removeAt(position)
                        notifyDataSetChanged()
                    }
                })
            .setNegativeButton(R.string.no, null)
            .setIcon(android.R.drawable.ic_delete)
            .show()
    }
     /**
      * Sends the image as EXTRA_STREAM along with a promotional text. A file that no longer exists
      * is skipped silently.
      */
     private fun shareImage(imageFile: File) {
        if (imageFile.exists()) {
            val linkForDownload = "Check out our free " + context.resources.getString(R.string.app_name) + " application" +
                    "\n\nClick here to download: \n\nhttps://play.google.com/store/apps/details?id=" + context.packageName
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, linkForDownload)
            val imageUrl = FileProvider.getUriForFile(context, context.packageName + ".provider", imageFile)
            intent.putExtra(Intent.EXTRA_STREAM, imageUrl)
            intent.type = "image/*"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        }
    }
}
