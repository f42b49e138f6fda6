/*
 * Holds only the two nested interfaces. AsyncSink implements both, so one object takes the frame
 * and can also end the capture.
 */
package app.camera.capture.media;

/**
 * Types of the still-capture path: the renderer reads a frame back and hands it to a SampleSink;
 * a capture that can't deliver its frame stops its EncoderSession.
 */
public class MediaEncoder {

    public interface EncoderSession {
        void stop();
    }

    public interface SampleSink {
        void writeFrame(byte[] rgba);

        void flush();
    }
}
