/*
 * Checks that an Amlogic AVC decoder, listed with its MIME type in a child Type element, gets
 * AVCLevel1 from the legacy level estimate. The codecs file is fed through the class's private
 * parser.
 */
package com.google.android.exoplayer2.mediacodec

import android.media.MediaCodecInfo.CodecProfileLevel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AmlogicMediaCodecCompatTest {
    /**
     * TemporaryFolder deletes the codecs file after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aDecoderThatListsItsTypesAsChildElementsLeavesTheLevelToThePlatform() {
        val xml = folder.newFile("media_codecs.xml").apply {
            // One decoder, OMX.amlogic.avc, with video/avc given as a child Type element rather
            // than as an attribute.
            writeText("<MediaCodecs><Decoders><MediaCodec name=\"OMX.amlogic.avc\"><Type name=\"video/avc\"/></MediaCodec></Decoders></MediaCodecs>")
        }
        // The vendor folder is fixed, so the file goes through the method that reads each of its files.
        AmlogicMediaCodecCompat::class.java.getDeclaredMethod("parseCodecsFile", XmlPullParser::class.java, File::class.java)
            .apply { isAccessible = true }.invoke(null, XmlPullParserFactory.newInstance().newPullParser(), xml)
        assertEquals(CodecProfileLevel.AVCLevel1, AmlogicMediaCodecCompat.estimateLegacyAvcMaxLevelsForAmlogicDecoder("OMX.amlogic.avc", null))
    }
}
