/*
 * Paints identity-card images and red text watermarks onto bitmaps, storing results through
 * BitmapUtil. drawIdCard lays card fields over a bundled background resource on a grid of 8.5
 * width units by 5.5 height units. The watermark methods load a saved bitmap by name, copy it to a
 * mutable ARGB_8888 bitmap, rotate the canvas and draw one line of text. The create and save
 * methods pair a draw call with BitmapUtil.saveBitmap, so drawing finishes before anything is
 * written. All paints come from createWatermarkPaint.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

import th.co.fensalia.android.dtacone.model.mnp.IdCardInformationCollection
import th.co.fensalia.android.dtacone.util.date.DateUtil

/**
 * Application supplies resources, assets and fonts; BitmapUtil loads and saves bitmaps by name.
 */
open class IdCardWatermarker(private val application: Application, private val bitmapUtil: BitmapUtil) : DrawBitmapFacade {

    /**
     * Saves the diagonal watermark under the same name it was read from, replacing the stored
     * source image, and returns it.
     */
    override fun createWatermarkedBitmap(bitmapName: String, waterMarkText: String): Bitmap {
        val watermarkedBitmap = drawDiagonalWatermark(bitmapName, waterMarkText)
        bitmapUtil.saveBitmap(watermarkedBitmap, bitmapName)
        return watermarkedBitmap
    }
    /**
     * With a null card or null fields, interpolated strings print the text "null", let-guarded
     * fields are skipped, and the date and ID formatters receive null. A null card or laser code
     * ends in NullPointerException partway through.
     */
    open fun drawIdCard(cardInformation: IdCardInformationCollection?): Bitmap {
        val options = BitmapFactory.Options()
        // The decoded resource is copied to a mutable ARGB_8888 bitmap because a Canvas can draw
        // only into a mutable bitmap. That copy is what gets returned.
        val myBitmap = BitmapFactory.decodeResource(application.resources, 2131231104, options).copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(myBitmap)

        val watermarkPaint = createWatermarkPaint()
        val watermarkWidth = (myBitmap.width)
        val watermarkHeight = (myBitmap.height)
        // h is one of 5.5 height units. Every x is a multiple of width/8.5 and every y a multiple
        // of height/5.5, so the layout scales with the background. For an 850x550 background, h =
        // 100.
        val h = (watermarkHeight / 5.5).toFloat()

        watermarkPaint.color = Color.rgb(61, 61, 61)
        // Sizes are truncated to whole pixels: at h = 100, 0.36*h gives 36 px; at h = 101.8, 36.6
        // is drawn at 36.
        watermarkPaint.textSize = (0.36f * h).toInt().toFloat()
        // One Paint is reused for every field, so its colour and size are reset before each draw.
        // Dark grey rgb(61,61,61) and blue alternate down the card.
        canvas.drawText("บัตรประจำตัวประชาชน", (1.45 * watermarkWidth / 8.5).toFloat(), (0.5 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.36f * h).toInt().toFloat()
        canvas.drawText("Thai National ID Card", (watermarkWidth * 5 / 8.5).toFloat(), (0.5 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText("เลขประจำตัวประชาชน", (1.4 * watermarkWidth / 8.5).toFloat(), (0.8 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText("Identification Number", (1.4 * watermarkWidth / 8.5).toFloat(), (1.1 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.36f * h).toInt().toFloat()
        // The formatted ID is drawn at 4 width units and 1 height unit; on an 850-wide card, x =
        // 400.
        canvas.drawText(StringUtils.formatIdCardNumber(cardInformation?.idNumber), (watermarkWidth * 4 / 8.5).toFloat(), (watermarkHeight * 1 / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText("ชื่อตัวและชื่อสกุล", (0.9 * watermarkWidth / 8.5).toFloat(), (1.6 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.4f * h).toInt().toFloat()
        // Drawn only when nameSummary is non-null; no space is filled in otherwise.
        cardInformation?.nameSummary?.let { canvas.drawText(it, (2.6 * watermarkWidth / 8.5).toFloat(), (1.6 * watermarkHeight / 5.5).toFloat(), watermarkPaint) }

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        canvas.drawText("Name", (2.7 * watermarkWidth / 8.5).toFloat(), (2 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.3f * h).toInt().toFloat()
        canvas.drawText("${cardInformation?.houseNumber} ${cardInformation?.moo}", (3.5 * watermarkWidth / 8.5).toFloat(), (2 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        canvas.drawText("Last name", (2.7 * watermarkWidth / 8.5).toFloat(), (2.35 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.3f * h).toInt().toFloat()
        canvas.drawText("${cardInformation?.soi} ${cardInformation?.subDistrict}", (3.9 * watermarkWidth / 8.5).toFloat(), (2.35 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText("เกิดวันที่", (3 * watermarkWidth / 8.5).toFloat(), (2.75 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.28f * h).toInt().toFloat()
        // Each date is drawn twice: through formatThaiDate in grey, then through formatEnglishDate
        // in blue on the row below.
        canvas.drawText(DateUtil.formatThaiDate(cardInformation?.birthDate), (3.9 * watermarkWidth / 8.5).toFloat(), (2.75 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        canvas.drawText("Date of Birth", (3 * watermarkWidth / 8.5).toFloat(), (3.1 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.28f * h).toInt().toFloat()
        canvas.drawText(DateUtil.formatEnglishDate(cardInformation?.birthDate), (4.3 * watermarkWidth / 8.5).toFloat(), (3.1 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText("ที่อยู่", (0.9 * watermarkWidth / 8.5).toFloat(), (3.9 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.24f * h).toInt().toFloat()
        // The address line is drawn only when summaryWithPostcode is non-null.
        cardInformation?.summaryWithPostcode?.let { canvas.drawText(it, (1.4 * watermarkWidth / 8.5).toFloat(), (3.9 * watermarkHeight / 5.5).toFloat(), watermarkPaint) }

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.24f * h).toInt().toFloat()
        canvas.drawText("${cardInformation?.tambon} ${cardInformation?.village}", (0.9 * watermarkWidth / 8.5).toFloat(), (4.2 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText(DateUtil.formatThaiDate(cardInformation?.startDate), (0.9 * watermarkWidth / 8.5).toFloat(), (4.6 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        canvas.drawText("วันออกบัตร", (0.9 * watermarkWidth / 8.5).toFloat(), (4.85 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText(DateUtil.formatEnglishDate(cardInformation?.startDate), (0.9 * watermarkWidth / 8.5).toFloat(), (5.2 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        canvas.drawText("Date of Issue", (0.9 * watermarkWidth / 8.5).toFloat(), (5.4 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText(DateUtil.formatThaiDate(cardInformation?.endDate), (4.7 * watermarkWidth / 8.5).toFloat(), (4.6 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        canvas.drawText("วันบัตรหมดอายุ", (4.7 * watermarkWidth / 8.5).toFloat(), (4.85 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.23f * h).toInt().toFloat()
        canvas.drawText(
                DateUtil.formatEnglishDate(cardInformation?.endDate),
                (4.7 * watermarkWidth / 8.5).toFloat(),
                (5.2 * watermarkHeight / 5.5).toFloat(),
                watermarkPaint
        )


        watermarkPaint.color = Color.BLUE
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        canvas.drawText("Date of Expiry", (4.7 * watermarkWidth / 8.5).toFloat(), (5.4 * watermarkHeight / 5.5).toFloat(), watermarkPaint)

        watermarkPaint.color = Color.rgb(61, 61, 61)
        watermarkPaint.textSize = (0.22f * h).toInt().toFloat()
        // Throws when the card or its laser code is null, so no bitmap is returned even though
        // earlier text was already drawn.
        val laserCode = cardInformation?.laserCode?.let { StringUtils.formatLaserCode(it) } ?: throw NullPointerException()
        canvas.drawText(
                laserCode,
                (6.4 * watermarkWidth / 8.5).toFloat(),
                (5.2 * watermarkHeight / 5.5).toFloat(),
                watermarkPaint
        )

        // The photo is optional: a null or empty array leaves that area blank. Otherwise it is
        // stretched, without filtering, to 1.9 x 2.2 units (190x220 px on an 850x550 card), with
        // its top-left corner at 6.4 and 2.7 units.
        if (cardInformation?.photo != null && cardInformation.photo.isNotEmpty()) {
            val mapData = BitmapFactory.decodeByteArray(cardInformation.photo, 0, cardInformation.photo.size)
            val bmpScaled = Bitmap.createScaledBitmap(mapData, (1.9 * watermarkWidth / 8.5).toInt(), (2.2 * watermarkHeight / 5.5).toInt(), false)

            canvas.drawBitmap(bmpScaled, (6.4 * watermarkWidth / 8.5).toFloat(), (2.7 * watermarkHeight / 5.5).toFloat(), null)

            // Both bitmaps can be recycled here because their pixels are already drawn onto the
            // card.
            mapData.recycle()
            bmpScaled.recycle()
        }

        return myBitmap
    }


    /**
     * Nothing is saved if drawIdCard throws.
     */
    open fun saveIdCardImage(cardInformation: IdCardInformationCollection, bitmapName: String) {
        val bitmap = drawIdCard(cardInformation)
        bitmapUtil.saveBitmap(bitmap, bitmapName)
    }


    /**
     * Text size is 0.35 of a tenth of the width: a 1000-px-wide image gives p3 = 100 and a 35 px
     * size. The canvas turns -40 degrees about its centre, so text starting at 10% of the width
     * and half the height runs diagonally.
     */
    fun drawDiagonalWatermark(bitmapName: String, waterMarkText: String): Bitmap {
        val myBitmap = bitmapUtil.loadBitmap(bitmapName)
        val watermarkedBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(watermarkedBitmap)
        val watermarkWidth = (watermarkedBitmap.width)
        val watermarkHeight = (watermarkedBitmap.height)
        val paint = createWatermarkPaint()
        paint.color = Color.argb(255, 222, 69, 69)
        val p3 = (watermarkWidth / 10).toFloat()
        // This bold asset font replaces the typeface set by createWatermarkPaint and is reloaded
        // from assets on each call.
        paint.typeface = Typeface.create(
                Typeface.createFromAsset(application.assets, "fonts/DTAC2013_Rg.ttf"),
                Typeface.BOLD
        )
        paint.textSize = (0.35 * p3.toDouble()).toInt().toFloat()
        // The image is drawn before rotate, so it stays upright and only the text is turned.
        canvas.drawBitmap(myBitmap, 0F, 0F, paint)
        canvas.rotate(-40f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())

        // Draw watermark text
        canvas.drawText(waterMarkText, (0.10 * watermarkWidth).toFloat(), (watermarkHeight / 2).toFloat(), paint)
        return watermarkedBitmap
    }

    /**
     * Same steps as drawDiagonalWatermark, with a -43 degree turn, larger text (0.45 of width/10,
     * so 45 px at 1000 px wide) and a start at 8% of the width.
     */
    fun drawSlantedWatermark(bitmapName: String, waterMarkText: String): Bitmap {
        val myBitmap = bitmapUtil.loadBitmap(bitmapName)
        val watermarkedBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(watermarkedBitmap)
        val watermarkWidth = (watermarkedBitmap.width)
        val watermarkHeight = (watermarkedBitmap.height)
        val paint = createWatermarkPaint()
        paint.color = Color.argb(255, 222, 69, 69)
        val p3 = (watermarkWidth / 10).toFloat()
        paint.typeface = Typeface.create(
                Typeface.createFromAsset(application.assets, "fonts/DTAC2013_Rg.ttf"),
                Typeface.BOLD
        )
        paint.textSize = (0.45 * p3.toDouble()).toInt().toFloat()
        canvas.drawBitmap(myBitmap, 0F, 0F, paint)
        canvas.rotate(-43f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())

        // Draw watermark text
        canvas.drawText(waterMarkText, (0.08 * watermarkWidth).toFloat(), (watermarkHeight / 2).toFloat(), paint)
        return watermarkedBitmap
    }

    /** The saved image [bitmapName] drawn on a new mutable ARGB_8888 bitmap (no text added). */
    fun draw(bitmapName: String): Bitmap = bitmapUtil.loadBitmap(bitmapName).copy(Bitmap.Config.ARGB_8888, true)

    /**
     * Returns an anti-aliased paint with a font resource loaded through FontUtils; callers then
     * set colour, size and sometimes typeface.
     */
    fun createWatermarkPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.typeface = FontUtils.getFont(application, 2131296259)
        return paint
    }


    /**
     * Reads originalImageName and writes to waterMarkImageName, so the original stays in place
     * unless the two names match.
     */
    open fun saveDiagonalWatermarkImage(
            originalImageName: String,
            waterMarkImageName: String,
            waterMarkText: String
    ): Bitmap {
        val watermarkedBitmap = drawDiagonalWatermark(originalImageName, waterMarkText)
        bitmapUtil.saveBitmap(watermarkedBitmap, waterMarkImageName)
        return watermarkedBitmap
    }

    /**
     * Same read-then-write order as saveDiagonalWatermarkImage, using the slanted drawing.
     */
    open fun saveSlantedWatermarkImage(
            originalImageName: String,
            waterMarkImageName: String,
            waterMarkText: String
    ): Bitmap {
        val watermarkedBitmap = drawSlantedWatermark(originalImageName, waterMarkText)
        bitmapUtil.saveBitmap(watermarkedBitmap, waterMarkImageName)
        return watermarkedBitmap
    }


}
