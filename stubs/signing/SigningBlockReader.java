// Stand-in for Walle's APK reader (not served): finds an APK's signing block and the id-value pairs in it.
package signing;

import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SigningBlockReader {
    private static final int EOCD_MAGIC = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";
    private static final int FOOTER_SIZE = 24;

    private SigningBlockReader() {
    }

    /**
     * Returns the whole signing block (its leading size, the pairs, its size and magic) and the file
     * offset it starts at. The block sits right before the zip central directory.
     */
    public static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel channel)
            throws IOException, SignatureNotFoundException {
        long fileSize = channel.size();
        int tailSize = (int) Math.min(fileSize, EOCD_SIZE + 0xffff);
        ByteBuffer tail = read(channel, fileSize - tailSize, tailSize);
        int eocd = -1;
        for (int i = tailSize - EOCD_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_MAGIC && i + EOCD_SIZE + (tail.getShort(i + 20) & 0xffff) == tailSize) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            throw new SignatureNotFoundException("Not a zip file: no end of central directory");
        }
        long centralDirOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        if (centralDirOffset < FOOTER_SIZE) {
            throw new SignatureNotFoundException("No room for an APK signing block");
        }
        ByteBuffer footer = read(channel, centralDirOffset - FOOTER_SIZE, FOOTER_SIZE);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!BLOCK_MAGIC.equals(new String(magic, java.nio.charset.StandardCharsets.US_ASCII))) {
            throw new SignatureNotFoundException("No APK signing block before the central directory");
        }
        long blockSize = footer.getLong(0);
        long start = centralDirOffset - blockSize - 8;
        if (blockSize < FOOTER_SIZE || start < 0 || blockSize > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK signing block size out of range: " + blockSize);
        }
        ByteBuffer block = read(channel, start, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) {
            throw new SignatureNotFoundException("APK signing block sizes differ");
        }
        return Pair.create(block, start);
    }

    /** Reads the length-prefixed id-value pairs of a signing block; each value is a slice of the block. */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer block) throws SignatureNotFoundException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        int end = block.capacity() - FOOTER_SIZE;
        int pos = 8;
        while (pos < end) {
            if (end - pos < 8) {
                throw new SignatureNotFoundException("Truncated id-value pair at " + pos);
            }
            long length = block.getLong(pos);
            if (length < 4 || length > end - pos - 8) {
                throw new SignatureNotFoundException("Id-value pair length out of range: " + length);
            }
            int id = block.getInt(pos + 8);
            values.put(id, ByteBuffer.wrap(block.array(), block.arrayOffset() + pos + 12, (int) length - 4).slice());
            pos += 8 + (int) length;
        }
        return values;
    }

    private static ByteBuffer read(FileChannel channel, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("Unexpected end of file");
            }
        }
        buffer.clear();
        return buffer;
    }
}
