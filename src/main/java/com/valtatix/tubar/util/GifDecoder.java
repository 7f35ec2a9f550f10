/*
 * Decodes the first displayable image of a GIF stream into an Android Bitmap. decode resets the
 * palettes and calls readHeader for the signature, screen size and global palette. readContents
 * then walks the block introducers and stores extension data in fields until readFrame returns a
 * bitmap. readFrame picks a palette, decompressLzw expands the data into one palette index per
 * pixel, and copyPixels maps those indexes to ARGB. All methods share one read position in
 * inputStream, and readBlock leaves each sub-block in block with its size in blockSize.
 */
package com.valtatix.tubar.util;

import android.graphics.Bitmap;

import java.io.InputStream;

public class GifDecoder {
    /**
     * Upper bound on LZW dictionary codes, the 12-bit limit of the GIF format; it sizes the
     * prefix, suffix and pixel stack arrays.
     */
    protected static final int MAX_STACK_SIZE = 4096;
    /**
     * 是否含有GlobalColorTable
     */
    protected boolean gctFlag;
    /**
     * GlobalColorTable内Color Index的个数
     */
    protected int gctSize;
    /**
     * 全局调色板颜色
     */
    protected int[] globalColorTable;
    protected int[] localColorTable;
    /**
     * Palette for the current frame: the local table when the frame has one, otherwise the global
     * table. readFrame may zero its transparent entry.
     */
    protected int[] activeColorTable;
    /**
     * One palette index per frame pixel, row-major with frameW per row, in the order rows are
     * stored. The array is reused across frames when it is large enough.
     */
    protected byte[] indexPixels;
    protected int bgIndex;
    protected int bgColor;
    protected int pixelAspect;


    /**
     * delay in milliseconds
     */
    protected int delay = 0;
    // LZW decoder working arrays
    protected short[] shortPrefix;
    /**
     * For each dictionary code, shortPrefix holds the code of its string minus the last byte, and
     * suffixBuffer holds that last byte.
     */
    protected byte[] suffixBuffer;
    /**
     * Receives a code's bytes last to first while the prefix chain is walked, then pops them in
     * forward order.
     */
    protected byte[] pixelStack;
    protected InputStream inputStream;
    /**
     * Logical screen size from the header: every output bitmap has this size, and frames are
     * clipped to it.
     */
    protected int frameWidth;
    protected int frameHeight;
    protected boolean lctFlag;
    protected boolean interlace;
    protected int lctSize;
    /**
     * Frame rectangle from the image descriptor, placing a frameW by frameH image at frameX,
     * frameY on the screen.
     */
    protected int frameX;
    protected int frameY;
    protected int frameW;
    protected int frameH;
    protected Bitmap image; // current frame
    protected int transparentIndex;
    protected int loopCount = 1;
    /**
     * A sub-block holds at most 255 bytes, so 256 covers every block readBlock can fill.
     */
    protected byte[] block = new byte[256]; // current data block
    protected int blockSize = 0; //block size
    protected int dispose = 0;
    protected boolean transparent = false;


    /**
     * 解码GIF输入流
     */
    public Bitmap decode(InputStream inputStream) {
        // Returns null when the stream is null or no frame decodes. The stream is closed
        // afterwards, so callers must not reuse it.
        Bitmap bitmap = null;
        resetFrame();
        if (inputStream != null) {
            this.inputStream = inputStream;
            readHeader();
            bitmap = readContents();

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        return bitmap;
    }

    /**
     * 将解析完的每帧图片从Index拷贝到真实的ARGB上
     *
     * Transfer pixels from img
     * Add image contents
     */
    protected void copyPixels() {
        // Starts from an all-zero array, so screen pixels outside the frame stay fully
        // transparent.
        int[] currentData = new int[frameWidth * frameHeight];

        // Interlaced rows come in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2, then every 2nd from 1. With frameH 10, the stored rows land on 0, 8, 4, 2, 6, 1,
        // 3, 5, 7, 9.
        int pass = 1;
        int inc = 8;
        int iline = 0;

        for (int i = 0; i < frameH; i++) {
            int line = i;
            if (interlace) {
                if (iline >= frameH) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                            break;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }

            line += frameY;
            if (line < frameHeight) {
                int k = line * frameWidth;
                int dest = k + frameX; // start at the beginning of the line
                int next = dest + frameW; // start of next line
                // Stops the copy at the end of this screen row, so a frame wider than the screen
                // is cut off instead of wrapping into the next row.
                if ((k + frameWidth) < next) {
                    next = k + frameWidth;
                }
                // The source offset uses the stored row i and not the destination line, because
                // indexPixels is in stream order.
                int sline = i * frameW;

                while (dest < next) {
                    int index = (indexPixels[sline++] & 0xff);
                    int idx = activeColorTable[index];

                    // Zero comes from the transparent entry cleared in readFrame or from an index
                    // past the colors read, since read colors carry full alpha. Such pixels stay
                    // transparent.
                    if (idx != 0) {
                        currentData[dest] = idx;
                    }

                    dest++;
                }
            }
        }
        // Recycles the bitmap readFrame just created, or an earlier one, before the ARGB_4444
        // result replaces it as the returned image.
        if (image != null && !image.isRecycled()) {
            image.recycle();
            System.runFinalization();
        }
        image = Bitmap.createBitmap(currentData, frameWidth, frameHeight, Bitmap.Config.ARGB_4444);
    }

    /**
     * Reads color table as 256 RGB integer values
     *
     * @param nColors int number of colors to read
     * @return int array containing 256 colors (packed ARGB with full alpha)
     */
    protected int[] readColorTable(int nColors) {
        // Reads 3 bytes per color and loops, because read may return fewer bytes than asked. A
        // short read returns null, which readFrame treats as having no palette.
        int nBytes = 3 * nColors;
        int[] tab = null;
        byte[] c = new byte[nBytes];
        int n = 0;
        try {
            int count;
            while (n < nBytes && (count = inputStream.read(c, n, nBytes - n)) > 0) {
                n += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (n >= nBytes) {
            // Always 256 entries, so any 8-bit index from the pixel data stays in bounds; entries
            // past nColors are 0.
            tab = new int[256]; // max size to avoid bounds checks
            int i = 0;
            int j = 0;
            while (i < nColors) {
                int r = (c[j++] & 0xff);
                int g = (c[j++] & 0xff);
                int b = (c[j++] & 0xff);
                // Packs each color as opaque ARGB, so bytes 255, 0, 0 give 0xFFFF0000.
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return tab;
    }

    /**
     * LZW Image Data Sub-Block解码并转换为Index Colors位图数据
     *
     * 完整的 LZW Image Data: <br/>
     * [LZW Minimum Code Size {1form,1byte}] +
     * [LZW Image Data Sub-Block 1form]
     *
     * 可重复的 LZW Image Data Sub-Block:<br/>
     * [Block Size {1form,1byte}] + [Data Values(length = Block Size)]
     *
     */
    protected void decompressLzw() {
        int pixelNumber = frameW * frameH;
        if (indexPixels == null || indexPixels.length < pixelNumber) {
            indexPixels = new byte[pixelNumber];
        }
        if (shortPrefix == null) {
            shortPrefix = new short[MAX_STACK_SIZE];
        }
        if (suffixBuffer == null) {
            suffixBuffer = new byte[MAX_STACK_SIZE];
        }
        if (pixelStack == null) {
            pixelStack = new byte[MAX_STACK_SIZE + 1];
        }
        // The LZW minimum code size byte. Values outside 0..11, including -1 at end of stream,
        // leave every pixel at index 0.
        int dataSize = readByte();
        if (dataSize < 0 || dataSize >= 12) {
            for (int i = 0; i < pixelNumber; i++) {
                indexPixels[i] = 0;
            }
            return;
        }
        // For dataSize 2, the clear code is 4, the end code 5 and the first free code 6; codes
        // start 3 bits wide and codeMask is 7.
        int clearDic = 1 << dataSize;
        int endDic = clearDic + 1;
        int nowDic = clearDic + 2;
        int codeListLen = dataSize + 1;
        int codeMask = (1 << codeListLen) - 1;

        //初始化字典
        for (int i = 0; i < clearDic; i++) {
            shortPrefix[i] = 0;
            suffixBuffer[i] = (byte) i;
        }
        // bufferInt and bufferLength hold unread bits, low bits first, and blockRemain and
        // blockIndex track the current sub-block. stackTop counts decoded bytes still waiting to
        // be emitted, and prevCode is -1 right after a clear.
        int pixelIndex = 0;
        int stackTop = 0;
        int firstCode = 0;
        int bufferInt = 0;
        int pixelCounter = 0;
        int blockRemain = 0;
        int bufferLength = 0;
        int prevCode = -1;
        int blockIndex = 0;
        while (pixelCounter < pixelNumber) {
            int code;
            if (stackTop == 0) {
                // Each pass appends one byte above the bits already buffered until a whole code is
                // available; running out of sub-blocks ends decoding.
                if (bufferLength < codeListLen) {
                    // fill the bit buffer from the next data sub-block
                    if (blockRemain == 0) {
                        blockRemain = readBlock();
                        if (blockRemain <= 0) {
                            break;
                        }
                        blockIndex = 0;
                    }
                    bufferInt += (block[blockIndex] & 0xff) << bufferLength;
                    bufferLength += 8;
                    blockIndex++;
                    blockRemain--;
                    continue;
                }
                code = bufferInt & codeMask;
                bufferInt >>= codeListLen;
                bufferLength -= codeListLen;
                // A code past the next free slot cannot be valid, and the end code finishes the
                // image.
                if (code > nowDic || code == endDic) {
                    break; //数据出错或者遇到结束标志符号
                }
                if (code == clearDic) {
                    codeListLen = dataSize + 1;
                    codeMask = (1 << codeListLen) - 1;
                    nowDic = clearDic + 2;
                    prevCode = -1;
                    continue;
                }
                if (prevCode == -1) {
                    pixelStack[stackTop] = suffixBuffer[code];
                    stackTop++;
                    prevCode = code;
                    firstCode = code;
                    continue;
                }
                int top;
                int currCode;
                // A code equal to the next free slot is not in the dictionary yet. Its string is
                // the previous string plus that string's first byte, so the first byte is pushed
                // and the previous code is expanded.
                if (code == nowDic) {//字典就是上一个字符+重复首个字符的模式
                    top = stackTop + 1;
                    pixelStack[stackTop] = (byte) firstCode;
                    currCode = prevCode;
                } else {
                    top = stackTop;
                    currCode = code;
                }
                // Walks the prefix chain and pushes each last byte until it reaches a code at or
                // below clearDic, whose suffix is the string's first byte.
                while (currCode > clearDic) {
                    pixelStack[top] = suffixBuffer[currCode];
                    currCode = shortPrefix[currCode];
                    top++;
                }
                firstCode = suffixBuffer[currCode] & 0xff;
                if (nowDic >= MAX_STACK_SIZE) {
                    break;
                }
                stackTop = top + 1;
                pixelStack[top] = (byte) firstCode;
                // The new entry is the previous string extended by the first byte of the current
                // string.
                shortPrefix[nowDic] = (short) prevCode;
                suffixBuffer[nowDic] = (byte) firstCode;
                nowDic++;
                // The code width grows when the next free code needs another bit: with codeMask 7,
                // reaching code 8 makes codes 4 bits wide and codeMask 15. Widths stop at 12.
                if ((nowDic & codeMask) == 0 && nowDic < MAX_STACK_SIZE) {
                    codeListLen++;
                    codeMask += nowDic;
                }
            } else {
                code = prevCode;
            }
            //放入数据
            stackTop--;
            indexPixels[pixelIndex] = pixelStack[stackTop];
            pixelCounter++;
            pixelIndex++;
            prevCode = code;
        }

        for (; pixelIndex < pixelNumber; pixelIndex++) {
            indexPixels[pixelIndex] = 0;
        }
    }


    /**
     * Resets frame state for reading next image.
     */
    protected void resetFrame() {
        globalColorTable = null;
        localColorTable = null;
    }

    /**
     * Reads next 8-bit value, or -1 at end of stream
     *
     * @return int
     */
    protected int readByte() {
        int currByte = -1;
        try {
            currByte = inputStream.read();
        } catch (Exception e) {
            //do nothing
        }
        return currByte;
    }

    /**
     * 解析Data Block (变长)
     *
     * [Block Size {1form,1byte}]+[Data Values(Block Size个字节)]
     *
     *作用: 存储具体的字节数据。
     * 结构：Data Block=Block Size(1字节)+实际数据(如果有)
     * Block Size=0时Data Block即为Block Terminao(块终止符)
     */
    protected int readBlock() {
        // Returns the count of bytes actually read, which is 0 for a terminator or at end of
        // stream. blockSize keeps the declared size, -1 at end of stream, and the looping callers
        // test that field.
        int n = 0;
        blockSize = readByte();
        if (blockSize > 0) {
            try {
                int count = 0;
                while (n < blockSize) {
                    count = inputStream.read(block, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return n;
    }

    /**
     * 解析GIF的数据部分
     *
     * @return 返回已解码好的Bitmap
     */
    protected Bitmap readContents() {
        // read GIF file content blocks
        boolean isDone = false;
        while (!isDone) {
            int code = readByte();
            switch (code) {
                case 0x2C: // image separator
                    Bitmap currentFrame = readFrame();
                    if (currentFrame != null) {
                        return currentFrame;
                    }
                    break;
                //---------------------------------------------------------------------
                case 0x21: // extension
                    code = readByte();
                    switch (code) {
                        case 0xf9: // graphics control extension
                            readGraphicControl();
                            break;
                        //---------------------------------------------------------------------
                        case 0xff: // application extension
                            // The first sub-block holds the 11-byte identifier. Only NETSCAPE2.0
                            // is parsed; any other identifier has its remaining sub-blocks
                            // skipped.
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExt();
                            } else {
                                skipBlock();
                            }
                            break;
                        //---------------------------------------------------------------------
                        case 0xfe:// comment extension
                            skipBlock();
                            break;
                        //---------------------------------------------------------------------
                        case 0x01:// plain text extension
                            skipBlock();
                            break;
                        //---------------------------------------------------------------------
                        default: // uninteresting extension
                            skipBlock();
                    }
                    break;
                //---------------------------------------------------------------------
                case 0x3b: // terminator
                    isDone = true;
                    break;
                //---------------------------------------------------------------------
                case -1: // end of stream
                    isDone = true;
                    break;
                //---------------------------------------------------------------------
                case 0x00: // bad byte, but keep going and see what happens break;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * 读取Graphic Control Extension
     *
     * Graphic Control Extension:<br/>
     * [Extension Introducer {1byte}] + [Graphic Control Label {1byte}] +
     * [Block Size {1byte}] +[Packed Field {1byte}] +
     * [Delay Time {2byte}]+ [Transparent Color Index {1byte}] +
     * [Block Terminator {1byte}]
     */
    protected void readGraphicControl() {
        // Skips the block size byte. Bits 2 to 4 of the packed byte give the disposal method, and
        // bit 0 gives the transparency flag.
        readByte();
        int packed = readByte();
        dispose = (packed & 0x1C) >> 2;     //Disposal Method
        if (dispose == 0) {
            dispose = 1;
        }
        transparent = ((packed & 1) != 0);
        // The delay is stored in hundredths of a second, so 10 becomes 100 ms.
        delay = readShort() * 10; //Delay Time (1/100 seconds)
        transparentIndex = readByte();
        readByte();                 //Block Terminator
    }

    /**
     * Reads GIF file header information.
     */
    protected void readHeader() {
        String id = "";

        //6位 GIF签名(Signature+版本号(Version):GIF87a、GIF89a)
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }
        if (!id.startsWith("GIF")) {
            return;
        }
        readLogicalScreen();
        if (gctFlag) {
            globalColorTable = readColorTable(gctSize);
            if (globalColorTable != null && bgIndex >= 0 && bgIndex < globalColorTable.length) {
                bgColor = globalColorTable[bgIndex];
            }
        }
    }

    /**
     * Reads next frame image
     */
    protected Bitmap readFrame() {
        // Descriptor fields are little-endian shorts. At end of stream readShort yields -1 | (-1
        // << 8), which is -1, so the checks below reject a truncated descriptor.
        frameX = readShort(); // (sub)image position & size
        frameY = readShort();
        frameW = readShort();
        frameH = readShort();

        int packed = readByte();
        lctFlag = (packed & 0x80) != 0; // 1 - local color table flag
        // The low 3 bits n give 2^(n+1) colors, so n 7 gives 256.
        lctSize = (int) Math.pow(2, (packed & 0x07) + 1); // 6-8 - local color table size
        // 2 - interlace flag
        // 3 - sort flag
        // 4-5 - reserved
        interlace = (packed & 0x40) != 0;
        if (lctFlag) {
            localColorTable = readColorTable(lctSize); // read table
            activeColorTable = localColorTable; // make local table active
        } else {
            activeColorTable = globalColorTable; // make global table active
            if (bgIndex == transparentIndex) {
                bgColor = 0;
            }
        }

        if (activeColorTable == null) {
            return null;
        }

        // Rejects negative sizes, an empty screen, and pixel counts that would not fit an int
        // array.
        if (frameX < 0 || frameY < 0 || frameW < 0 || frameH < 0
                || frameWidth <= 0 || frameHeight <= 0
                || (long) frameW * frameH > Integer.MAX_VALUE
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            return null;
        }

        // Zeroing this entry marks the index transparent for copyPixels. When the global table is
        // active, the change stays for later frames.
        if (transparent && transparentIndex >= 0 && transparentIndex < activeColorTable.length) {
            activeColorTable[transparentIndex] = 0;
        }

        decompressLzw();
        // Consumes any data sub-blocks left after decoding, plus the terminator, so the next read
        // is a block introducer.
        skipBlock();

        image = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.RGB_565);
        copyPixels();
        return image;
    }

    /**
     * Reads Logical Screen Descriptor
     *
     * Logical Screen Descriptor:<br/>
     * [Logical Screen Width {2byte}] + [Logical Screen Height {2byte}] +
     * [Packed Field {1byte}] [Background Color Index {1byte}] +
     * [Pixel Aspect Ratio {1byte}]
     */
    protected void readLogicalScreen() {
        frameWidth = readShort(); // logical screen size
        frameHeight = readShort();
        // Bit 7 flags a global palette, and the low 3 bits n set gctSize to 2 << n, so n 7 gives
        // 256 colors.
        int packed = readByte();
        gctFlag = (packed & 0x80) != 0; // 1 : global color table flag
        // 2-4 : color resolution
        // 5 : gct sort flag
        gctSize = 2 << (packed & 7);    // 6-8 : gct size
        bgIndex = readByte();           // background color index
        pixelAspect = readByte();       // pixel aspect ratio
    }

    /**
     * Netscape extension to define repeat count.
     */
    protected void readNetscapeExt() {
        // Reads sub-blocks until a terminator. A sub-block whose first byte is 1 holds the loop
        // count low byte first, so bytes 5 and 0 give 5.
        do {
            readBlock();
            if (block[0] == 1) {
                // loop count sub-block
                int b1 = ((int) block[1]) & 0xff;
                int b2 = ((int) block[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0));
    }

    /**
     * Reads next 16-bit value, LSB first
     */
    protected int readShort() {
        // read 16-bit value, LSB first
        //第一个字节为低字节，随后的字节为高字节，低字节时未左移8位
        return readByte() | (readByte() << 8);

    }

    /**
     * Skips variable length blocks up to and including next zero length block.
     */
    protected void skipBlock() {
        // Consumes sub-blocks until a zero-size terminator or end of stream, where blockSize is
        // -1.
        do {
            readBlock();
        } while ((blockSize > 0));
    }


}
