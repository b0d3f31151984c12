/*
 * Splits a byte stream into frames that each start with a sync pattern and a 4-byte header, and
 * passes them to a track output. a() runs a three-state machine. State 0 scans for the sync, state
 * 1 collects the header and has headerInfo decode it, and state 2 copies the frame body and then
 * emits sample metadata. f() must run before a() because it creates trackOutput. e() supplies the
 * timestamp for the next frame, and c() resets the machine for a new stream.
 */
package unnamed;

public final class MpegAudioReader implements b81 {
    public ka4 trackOutput;
    /**
     * Counts the bytes of the current header or frame read so far, including the 4 header bytes.
     * State 2 therefore starts at 4 and runs up to frameSize, e.g. 413 more bytes for a frameSize
     * of 417.
     */
    public int frameBytesRead;
    public int frameSize;
    public final no2 headerInfo;
    public final ix2 headerScratch;
    public boolean hasOutputFormat;
    public final String language;
    /**
     * Carries the previous byte's 0xFF state across calls, so a sync split across two buffers is
     * still found.
     */
    public boolean previousByteWasFF;
    /**
     * 0 means scanning for sync, 1 means collecting the header, 2 means copying the frame body.
     */
    public byte readState;
    public long sampleDurationUs;
    /**
     * Timestamp of the next frame. The value -9223372036854775807 marks it unknown, and no sample
     * metadata is emitted while it holds that value.
     */
    public long timeUs;
    public String trackFormatId;

    public MpegAudioReader(String str) {
        this.readState = 0;
        ix2 scratch = new ix2(4);
        this.headerScratch = scratch;
        // Byte 0 stays 0xFF for every header. The scan consumes the 0xFF byte without copying it,
        // so only bytes 1 to 3 are filled later.
        scratch.a[0] = -1;
        this.headerInfo = new no2();
        this.timeUs = -9223372036854775807L;
        this.language = str;
    }

    @Override
    public final void a(ix2 data) {
        // trackOutput is passed to fw4.l before any input is read; f() is the method that sets it.
        fw4.l(this.trackOutput);
        outer:
        while (data.a() > 0) {
            byte state = this.readState;
            ix2 scratch = this.headerScratch;
            switch (state) {
                case 0:
                    byte[] byteArray = data.a;
                    int position = data.b;
                    int limit = data.c;
                    // A sync is a 0xFF byte followed by a byte with its top three bits set (mask
                    // 0xE0), e.g. 0xFF then 0xFB.
                    for (int pos = position; pos < limit; pos++) {
                        boolean isFF = (byteArray[pos] & 255) == 255;
                        boolean foundSync = this.previousByteWasFF && (byteArray[pos] & 224) == 224;
                        this.previousByteWasFF = isFF;
                        if (foundSync) {
                            // Moves past the second sync byte and keeps it as header byte 1, so
                            // two of the four header bytes are already in hand.
                            data.F(pos + 1);
                            this.previousByteWasFF = false;
                            scratch.a[1] = byteArray[pos];
                            this.frameBytesRead = 2;
                            this.readState = (byte) 1;
                            continue outer;
                        }
                    }
                    // No sync was found in this buffer, so all of it is discarded;
                    // previousByteWasFF carries over to the next call.
                    data.F(limit);
                    break;
                case 1:
                    // Reads only the header bytes still missing, e.g. with 2 already read and 5
                    // available it reads 2.
                    int bytesToRead = Math.min(data.a(), 4 - this.frameBytesRead);
                    data.e(scratch.a, this.frameBytesRead, bytesToRead);
                    int i = this.frameBytesRead + bytesToRead;
                    this.frameBytesRead = i;
                    if (i >= 4) {
                        scratch.F(0);
                        int headerData = scratch.g();
                        no2 header = this.headerInfo;
                        if (!header.a(headerData)) {
                            this.frameBytesRead = 0;
                            this.readState = (byte) 1;
                            break;
                        } else {
                            // frameSize includes the header, which is why frameBytesRead stays at
                            // 4 when moving to state 2.
                            this.frameSize = header.c;
                            // Format and frame duration are set from the first valid header only;
                            // later headers do not change them.
                            if (!this.hasOutputFormat) {
                                // Duration in microseconds is header.g × 1,000,000 / header.d with
                                // integer division, e.g. 1152 and 44100 give 26122.
                                this.sampleDurationUs = (header.g * 1000000L) / header.d;
                                ck1 formatBuilder = new ck1();
                                formatBuilder.a = this.trackFormatId;
                                formatBuilder.k = header.b;
                                formatBuilder.l = 4096;
                                formatBuilder.x = header.e;
                                formatBuilder.y = header.d;
                                formatBuilder.c = this.language;
                                this.trackOutput.d(new dk1(formatBuilder));
                                this.hasOutputFormat = true;
                            }
                            // Rewinds the scratch buffer so all four header bytes, including the
                            // fixed 0xFF, are written as the start of the sample.
                            scratch.F(0);
                            this.trackOutput.b(scratch, 4, 0);
                            this.readState = (byte) 2;
                            break;
                        }
                    } else {
                        break;
                    }
                case 2:
                    // Copies no more than the rest of the frame; a frame split across buffers
                    // continues here on the next call.
                    int bytesToCopy = Math.min(data.a(), this.frameSize - this.frameBytesRead);
                    this.trackOutput.b(data, bytesToCopy, 0);
                    int i2 = this.frameBytesRead + bytesToCopy;
                    this.frameBytesRead = i2;
                    int i3 = this.frameSize;
                    if (i2 >= i3) {
                        long j = this.timeUs;
                        // Metadata is emitted only for a known timestamp. The timestamp then
                        // advances by one frame duration, so following frames need no new one.
                        if (j != -9223372036854775807L) {
                            this.trackOutput.a(j, 1, i3, 0, null);
                            this.timeUs += this.sampleDurationUs;
                        }
                        this.frameBytesRead = 0;
                        this.readState = (byte) 0;
                        break;
                    } else {
                        break;
                    }
                default:
                    sv4.w();
                    return;
            }
        }
    }

    @Override
    public final void c() {
        // Drops any partly read header or frame and returns to scanning. hasOutputFormat is kept,
        // so the format is not published again.
        this.readState = (byte) 0;
        this.frameBytesRead = 0;
        this.previousByteWasFF = false;
        this.timeUs = -9223372036854775807L;
    }

    @Override
    public final void d(boolean z) {
    }

    @Override
    public final void e(int i, long j) {
        // The unknown-time value leaves the current timestamp unchanged.
        if (j != -9223372036854775807L) {
            this.timeUs = j;
        }
    }

    @Override
    public final void f(ud1 extractorOutput, bc4 idGenerator) {
        // Takes the format id from idGenerator.e after a() and b(), calls b() again, then asks the
        // output for a track using idGenerator.d and 1.
        idGenerator.a();
        idGenerator.b();
        this.trackFormatId = idGenerator.e;
        idGenerator.b();
        this.trackOutput = extractorOutput.n(idGenerator.d, 1);
    }
}
