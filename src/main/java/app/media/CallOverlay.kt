/*
 * Builds a floating call window, adds it through the WindowManager and fills it with the caller's
 * details. For a private number it shows a country-code picker, pre-filled from the SIM country,
 * whose listeners share one holder for the chosen code. For any other number it shows the number
 * and name, then looks up a carrier in a bundled JSON asset that is parsed once and cached in
 * DataHolder. Drag, close and lookup behaviour is handed to listener objects that receive this
 * instance, and removeOverlay detaches the current window.
 */
package app.media

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.peltanor.callrecorder.forandroid.R
import com.peltanor.callrecorder.forandroid.model.JsonData
import com.google.gson.Gson
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.exp

/**
 * Each instance keeps the most recently shown window in its fields. The item-selection callbacks
 * it implements only log.
 */
class CallOverlay(
    @JvmField var context: Context
) : AdapterView.OnItemSelectedListener {

    var windowManager: WindowManager? = null
    var screenWidth = 0
    var screenHeight = 0
    var statusBarHeight = 0
    var navigationBarHeight = 0

    var chatHeadImage: ImageView? = null
    var callTypeImage: ImageView? = null
    /**
     * Root of the window currently shown. Each showOverlay replaces it, and removeOverlay detaches
     * whatever it holds.
     */
    @JvmField var overlayLayout: ConstraintLayout? =null
    /**
     * Reset to false before every carrier lookup and set to true once a carrier matches.
     */
    @JvmField var carrierFound:Boolean =false

    @JvmField val logTag= "floating----"
    val screenSize: Point = Point()
    /**
     * Starts as a sentinel that the private-number branch tests for, alongside the spelling
     * "PrivateNumber".
     */
    var phoneNumber:String="Private Number"

    fun showOverlay(number:String,type:Int,countryCode:String,name:String) {
        // A window this overlay still shows goes before the new one replaces it.
        removeOverlay()
        phoneNumber = number
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps.
        // Older releases use TYPE_SYSTEM_ALERT.
        val layoutParamsType: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        overlayLayout = inflater.inflate(R.layout.overlay_layout, null) as ConstraintLayout

        chatHeadImage = overlayLayout?.findViewById<View>(R.id.chathead_img) as ImageView
        callTypeImage = overlayLayout?.findViewById<View>(R.id.call_type_iv) as ImageView

        chatHeadImage?.setImageResource(R.drawable.ic_profile_pop_up)
        windowManager?.getDefaultDisplay()?.getSize(screenSize)


        // Only type 2 gets the outgoing icon. Every other value gets the incoming one.
        if (type==2){
            callTypeImage?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.outgoing_call))
        }else{
            callTypeImage?.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.incoming_call))
        }


        // The window is full width and wraps its height. FLAG_NOT_TOUCH_MODAL lets touches outside
        // it reach the windows behind.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            layoutParamsType,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL  ,
            PixelFormat.TRANSLUCENT
        )
        // With CENTER_VERTICAL, y is an offset from the screen's vertical centre, so the window
        // sits 100 px below the middle and 10 px in from the start edge.
        params.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        params.x = 10
        params.y = 100



        windowManager?.addView(overlayLayout, params)

        overlayLayout?.setOnTouchListener(DragTouchListener(this))


        overlayLayout?.findViewById<View>(R.id.iv_cross)?.setOnClickListener(DelegatingClickListener(this))


        if (phoneNumber=="Private Number" || phoneNumber=="PrivateNumber"){

            val countries =
                context.resources.getStringArray(R.array.CountryCodesWithout)
            val adapterSpinner = ArrayAdapter(
                context,
                android.R.layout.simple_list_item_1, countries
            )

            overlayLayout?.findViewById<AutoCompleteTextView>(R.id.ccp)?.setAdapter(adapterSpinner)

            var code = ""
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The SIM ISO is uppercased to match entries such as "1,US". If the SIM reports "us",
            // the loop below yields code "1".
            val countryPrefix = manager.simCountryIso.uppercase(Locale.getDefault())

            // Entries are "code,ISO"; take the first whose ISO matches the SIM country
            for (s in context.resources.getStringArray(R.array.CountryCodes)) {
                // Every CountryCodes entry needs a comma, or parts[1] throws.
                val parts = s.split(",")
                if (parts[1].trim() == countryPrefix.trim()) {
                    code = parts[0]
                    break
                }
            }

            // When no entry matches, code stays empty and the field gets neither a text nor a
            // hint.
            if (code.isNotEmpty()) {
                overlayLayout?.findViewById<AutoCompleteTextView>(R.id.ccp)?.setText(code, true)
                overlayLayout?.findViewById<AutoCompleteTextView>(R.id.ccp)?.setHint(code)
                Timber.tag(logTag).d("%s select",code)
            }

            // The field opens its list on touch; the picked code and the typed number are looked
            // up by the search button.
            overlayLayout?.findViewById<AutoCompleteTextView>(R.id.ccp)?.setOnTouchListener(CountryDropdownTouchListener(this))

            overlayLayout?.findViewById<AutoCompleteTextView>(R.id.ccp)?.setDropDownBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(context,R.color.white)))

            // The item-click and search listeners receive the same holder, so a code written by
            // one is the code the other reads.
            val countryCode = Ref.ObjectRef<String>()
            countryCode.element = code
            overlayLayout?.findViewById<AutoCompleteTextView>(R.id.ccp)?.onItemClickListener =
                CountryItemClickListener(this, countryCode)

            overlayLayout?.findViewById<Button>(R.id.btn_search)?.setOnClickListener(CarrierLookupClickListener(this, countryCode))

        }else{
            overlayLayout?.findViewById<Group>(R.id.group)?.visibility = View.GONE
            overlayLayout?.findViewById<TextView>(R.id.tv_number)?.text=phoneNumber
            overlayLayout?.findViewById<TextView>(R.id.tv_name)?.text=name



            // Carrier data is parsed once from assets and cached
            var jsonData: JsonData? = DataHolder.jsonData

            if (jsonData == null) {
                var json: String?
                val inputStream: InputStream
                try {
                    inputStream = context.assets.open("carrierData.json")
                    // available() is taken as the whole asset size, and the content is read in one
                    // call.
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    inputStream.close()
                    json = String(buffer, Charset.forName("UTF-8"))
                } catch (e: IOException) {
                    e.printStackTrace()
                    json = null
                }
                // After an IOException, json is null and Gson returns null. DataHolder then stays
                // empty, and the next call tries the asset again.
                jsonData = Gson().fromJson(json, JsonData::class.java)
                DataHolder.jsonData = jsonData
            }

            var contact= phoneNumber

            if (jsonData!=null){
                // Numbers that already start with "+" are used as they are. Others are converted
                // to E.164 using the SIM country, and if formatting returns null the raw number is
                // kept.
                if (!contact.startsWith("+")){
                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    val countryPrefix = manager?.simCountryIso?.uppercase(Locale.getDefault())

                    val formattedNumber =
                        PhoneNumberUtils.formatNumberToE164(contact ,countryPrefix.toString())
                    if (formattedNumber!=null){
                        Timber.tag(logTag).d("locale %s", formattedNumber)
                        contact=formattedNumber
                    }

                }
                Timber.tag(logTag).d("%s full code", phoneNumber)

                carrierFound = false
                // The first carrier in list order wins. Its fullCode has every "x" removed and is
                // matched anywhere in the number, not only at the start. For example, "44x"
                // becomes "44", which matches "+447…".
                for (i in jsonData.carriers.indices){
                    if(contact.contains(jsonData.carriers[i].fullCode.replace("x",""))){
                        carrierFound = true


                        overlayLayout?.findViewById<TextView>(R.id.tv_country)?.visibility = View.VISIBLE
                        overlayLayout?.findViewById<TextView>(R.id.tv_country)?.text = jsonData.carriers[i].carrierName+", "+jsonData.carriers[i].countryName
                        Timber.tag(logTag).d(jsonData.carriers[i].countryName+" -- "+jsonData.carriers[i].carrierName+" -- "+jsonData.carriers[i].countryName+" -- "+jsonData.carriers[i].callingCode)

                        break
                    }
                }
                // When no carrier matches, the country line still shows, but with "N/A".
                if (!carrierFound) {
                    overlayLayout?.findViewById<TextView>(R.id.tv_country)?.visibility = View.VISIBLE
                    overlayLayout?.findViewById<TextView>(R.id.tv_country)?.text = "N/A"
                }
            }
        }



    }

    /**
     * Converts 25 dp to pixels and rounds up. At density 2.625 the product is 65.625, which gives
     * 66.
     */
    internal fun getIconSizePx(): Int {
        val density = (context?.resources?.displayMetrics)?.density!!
        return Math.ceil((density.toDouble() * 25)).toInt()
    }


    /**
     * A window token exists only while the view is attached. Calling this before any show, or
     * calling it twice, therefore removes nothing.
     */
    fun removeOverlay() {
        if (overlayLayout?.windowToken != null) {
            windowManager?.removeView(overlayLayout)
        }
    }

    /**
     * Returns width·e^(−0.055·time)·cos(0.08·time), a swing that decays over time. At time 0 it
     * equals width. At time 10 it is about 0.577·0.697 ≈ 0.40 of width.
     */
    internal fun dampedCosine(time: Long, width: Long): Double {
        return width * exp(-0.055 * time) * cos(0.08 * time)
    }

    /**
     * Only logs the selected position. No state changes.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Timber.tag(logTag).d("locale %s",position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        Timber.tag(logTag).d("locale %s","nothing")
    }



}
