/*
 * Hosts a drawing board that opens with the image file named by the intent extra "path" and routes
 * taps from its views by id. Taps can switch the paint between red and green, pick a draw mode
 * from a popup, undo, redo, clear, or save the board's result as a JPEG into the shared image
 * store. The popup is sized from measurements taken in onCreate, so those measure calls must run
 * before showPopup. The fields paintGreen and popupWindow carry state between taps.
 */
package zalledex.com.vbgkdeqoz.activity.draw

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.lifecycleScope
import app.com.drawboard.R
import zalledex.com.vbgkdeqoz.databinding.ActivityDrawBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawMainActivity : AppCompatActivity() {

    private val binding: ActivityDrawBinding by lazy { ActivityDrawBinding.inflate(layoutInflater) }
    private val popupView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.popup_draw_window, null)
    }
    /**
     * Stays null until the first showPopup, and each opening replaces it with a new window. The
     * safe calls elsewhere cover the case where no popup was ever opened.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Ids not matched below are ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_selected_color -> {
                if (paintGreen) {
                    paintGreen = false
                    binding.drawBoard.setPaintColor(Color.RED)
                    binding.ivSelectedColor.setImageResource(R.drawable.round_fiber_manual_record_red_100_24)
                } else {
                    paintGreen = true
                    binding.drawBoard.setPaintColor(Color.GREEN)
                    binding.ivSelectedColor.setImageResource(R.drawable.round_fiber_manual_record_green_100_24)
                }
            }
            R.id.tv_designate -> showPopup()
            // Each mode number goes to the board together with an icon. changeDrawMode puts the
            // icon on ivGraffiti, the popup's anchor.
            R.id.iv_red -> changeDrawMode(1, R.drawable.red_on)
            R.id.iv_moza -> changeDrawMode(10, R.drawable.moza)
            R.id.iv_undo -> binding.drawBoard.undo()
            R.id.iv_redo -> binding.drawBoard.redo()
            R.id.iv_clear -> binding.drawBoard.clear()
            R.id.iv_copy -> changeDrawMode(7, R.drawable.copy)
            R.id.iv_cut -> changeDrawMode(8, R.drawable.cut)
            R.id.iv_paste -> changeDrawMode(9, R.drawable.paste)
            R.id.iv_text -> changeDrawMode(3, R.drawable.text)
            R.id.iv_mosaic -> changeDrawMode(4, R.drawable.mosaic)
            R.id.iv_graffiti -> changeDrawMode(5, R.drawable.graffiti)
            R.id.iv_save -> saveBitmap()
        }
    }

    /**
     * Picking a mode also closes the popup it was chosen from.
     */
    private fun changeDrawMode(mode: Int, @DrawableRes iconRes: Int) {
        binding.drawBoard.setDrawMode(mode)
        popupWindow?.dismiss()
        binding.ivGraffiti.setImageResource(iconRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this)
        setContentView(binding.root)

        // A measure spec of 0 means UNSPECIFIED, so each view reports its natural size. showPopup
        // reads those measuredHeight values before the popup has ever been laid out.
        popupView.measure(0, 0)
        binding.ivGraffiti.measure(0, 0)

        binding.topBar.setTitle("绘画")
        binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        binding.drawBoard.setShowSelectedBox(true)
        binding.drawBoard.setPaintColor(Color.RED)
        binding.drawBoard.setDrawText("DrawBoard")
        // A missing or unreadable path gives a null bitmap here.
        binding.drawBoard.setImageBitmap(loadBitmap(intent.getStringExtra("path")))

    }

    /**
     * decodeFile returns null when path is null or unreadable; the board then opens with no
     * picture.
     */
    private fun loadBitmap(path: String?): Bitmap? {
        return BitmapFactory.decodeFile(path)
    }

    private fun saveBitmap() {
        // A failed insert or write ends here with a failure toast instead of crashing the app.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
            Toast.makeText(this@DrawMainActivity, "保存失败", Toast.LENGTH_SHORT).show()
        }) {
            // The insert and the JPEG compression run off the main thread. The toast that follows
            // runs after withContext returns, back in lifecycleScope's main context.
            withContext(Dispatchers.IO) {
                val values = ContentValues().also {
                    it.put(MediaStore.MediaColumns.DISPLAY_NAME, "draw_${System.currentTimeMillis()}")
                    it.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")

                    // Android Q以上RELATIVE_PATH才有用，自动生成Pictures/drawboard/的文件夹
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        it.put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/drawboard")
                    }
                }

                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // 向新插入的Uri中写入图片 // 如果插入失败，则抛出异常
                val os = contentResolver.openOutputStream(uri!!)
                os?.use {
                    // use closes the stream even if compress throws. Quality 100 is the highest
                    // JPEG quality.
                    binding.drawBoard.resultBitmap
                        .compress(Bitmap.CompressFormat.JPEG, 100, os)
                }
            }
            Toast.makeText(this@DrawMainActivity, "保存成功", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showPopup() {
        // A second tap while the popup is open closes it, so tv_designate toggles the popup.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            return
        }
        popupWindow = PopupWindow(this).also { pw ->
            pw.isOutsideTouchable = true
            pw.contentView = popupView

            // Converts 12dp to pixels; at density 2.0 that gives 24.
            val yOff = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics
            ).toInt()
            // 弹窗显示在图标上方
            val offsetWithImageY = popupView.measuredHeight + binding.ivGraffiti.measuredHeight + yOff
            PopupWindowCompat.showAsDropDown(
                pw, binding.ivGraffiti, -yOff, -offsetWithImageY, Gravity.CENTER_HORIZONTAL
            )
        }
    }

    // The popup may still be open when the back button finishes the activity.
    override fun onDestroy() {
        popupWindow?.dismiss()
        super.onDestroy()
    }

    /**
     * false matches the red set in onCreate, so the first tap on iv_selected_color switches to
     * green.
     */
    private var paintGreen = false
}
