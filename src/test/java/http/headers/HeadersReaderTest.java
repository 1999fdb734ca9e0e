/*
 * Feeds okio Buffers to HeadersReader. It reads CRLF-ended header lines into okhttp Headers and
 * stops after the blank line. It throws EOFException once the header block passes its size limit.
 */
package http.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import okhttp3.Headers;
import okio.Buffer;
import org.junit.Test;

public class HeadersReaderTest {

    @Test
    public void readsHeaderLinesUpToTheBlankLine() throws Exception {
        Buffer source = new Buffer().writeUtf8("Content-Type: text/plain\r\nContent-Length: 5\r\n\r\nhello");
        Headers headers = new HeadersReader(source).readHeaders();
        assertEquals(2, headers.size());
        assertEquals("5", headers.get("Content-Length"));
        // The body is still in the buffer, so readHeaders consumed exactly up to and including the
        // blank line.
        assertEquals("hello", source.readUtf8());
    }

    @Test
    public void failsPastTheHeaderSizeLimit() {
        StringBuilder block = new StringBuilder();
        // Three lines of about 100,000 bytes each, some 300 KB of headers. The test expects that
        // to pass the limit and raise EOFException even though the whole block is present.
        for (int i = 0; i < 3; i++) {
            block.append("X-Big: ").append("a".repeat(100_000)).append("\r\n");
        }
        Buffer source = new Buffer().writeUtf8(block.append("\r\n").toString());
        assertThrows(EOFException.class, () -> new HeadersReader(source).readHeaders());
    }
}
