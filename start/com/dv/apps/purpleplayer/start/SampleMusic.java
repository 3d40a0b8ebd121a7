/*
 * write() makes the folder, then for each song first writes bare silent frames and only then opens
 * the file with jaudiotagger to add a tag. Tagging therefore depends on those frames already
 * forming a readable MP3.
 */
package com.dv.apps.purpleplayer.start;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the start's default music: a few short silent MP3s, tagged so that the library has
 * titles, artists and albums to show.
 */
final class SampleMusic {

    /** One MPEG-1 layer III frame header: 128 kbit/s, 44.1 kHz, no padding, so 417 bytes. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64};
    /**
     * 144 × 128000 / 44100 = 417.96, and frame lengths round down, so a frame is 417 bytes. The
     * rate fields in the header and this size must change together.
     */
    private static final int FRAME_SIZE = 417;
    /**
     * A layer III frame carries 1152 samples, so 40 frames last about 40 × 1152 / 44100 ≈ 1.04 s
     * and take 16,680 bytes.
     */
    private static final int FRAMES = 40;

    /** Title, artist, album, track. */
    private static final String[][] SONGS = {
            {"Morning Light", "The Quiet Hours", "Daybreak", "1"},
            {"Open Road", "The Quiet Hours", "Daybreak", "2"},
            {"Night Train", "Lena Marsh", "Late Lines", "1"},
    };

    private SampleMusic() {
    }

    static File write(File dir) throws Exception {
        // An existing folder is reused; if a missing folder cannot be created, that is reported as
        // IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot make " + dir);
        }
        for (String[] song : SONGS) {
            // Spaces in the title become underscores, so "Morning Light" gives Morning_Light.mp3;
            // an existing file of that name is overwritten.
            File file = new File(dir, song[0].replace(' ', '_') + ".mp3");
            writeSilence(file);
            AudioFile audio = AudioFileIO.read(file);
            // A file of bare frames has no tag yet, so the library creates one of its default type
            // and attaches it to the file.
            Tag tag = audio.getTagOrCreateAndSetDefault();
            tag.setField(FieldKey.TITLE, song[0]);
            tag.setField(FieldKey.ARTIST, song[1]);
            tag.setField(FieldKey.ALBUM, song[2]);
            tag.setField(FieldKey.TRACK, song[3]);
            // commit() writes the tag into the file on disk.
            audio.commit();
        }
        return dir;
    }

    private static void writeSilence(File file) throws IOException {
        // Only the four header bytes are set; every other byte of each frame stays zero.
        byte[] frame = new byte[FRAME_SIZE];
        System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
        try (OutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < FRAMES; i++) {
                out.write(frame);
            }
        }
    }
}
