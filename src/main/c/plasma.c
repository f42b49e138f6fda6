/*
 * Tile bounds for CnvEffect's contrast stretch.
 *
 * The image is split into cellX x cellX tiles; tile (x, y) is entry x + y * cellX of cellH and
 * cellL, which get the tile's highest and lowest luminance (0..255), the bounds the shader's
 * h_high/h_low stretch over the full range. A tile without pixels gets the full range 0..255.
 * The Bitmap is read through its Java getPixels, so the same code builds for a device and a host.
 */
#include <jni.h>
#include <stdlib.h>

/* Keeps each tile's running low and high. */
typedef struct {
    int cells;
    int *low;
    int *high;
} Bounds;

static int bounds_init(Bounds *b, int cellX) {
    int i;
    b->cells = cellX * cellX;
    b->low = (int *) malloc(sizeof(int) * b->cells);
    b->high = (int *) malloc(sizeof(int) * b->cells);
    if (b->low == NULL || b->high == NULL) {
        free(b->low);
        free(b->high);
        return 0;
    }
    for (i = 0; i < b->cells; i++) {
        b->low[i] = 256;
        b->high[i] = -1;
    }
    return 1;
}

/* Column x of a w-wide image falls in tile column x * cellX / w. */
static int tile_of(int x, int w, int cellX) {
    return (int) (((long long) x * cellX) / w);
}

static void bounds_add_row(Bounds *b, const unsigned char *luma, int y, int w, int h, int cellX) {
    int x;
    int row = tile_of(y, h, cellX) * cellX;
    for (x = 0; x < w; x++) {
        int cell = row + tile_of(x, w, cellX);
        int v = luma[x];
        if (v < b->low[cell]) b->low[cell] = v;
        if (v > b->high[cell]) b->high[cell] = v;
    }
}

/* Writes at most as many tiles as the arrays hold. */
static void bounds_store(JNIEnv *env, Bounds *b, jintArray cellH, jintArray cellL) {
    int i;
    int n = b->cells;
    int lenH = (*env)->GetArrayLength(env, cellH);
    int lenL = (*env)->GetArrayLength(env, cellL);
    for (i = 0; i < b->cells; i++) {
        if (b->high[i] < 0) {
            b->low[i] = 0;
            b->high[i] = 255;
        }
    }
    (*env)->SetIntArrayRegion(env, cellH, 0, n < lenH ? n : lenH, (const jint *) b->high);
    (*env)->SetIntArrayRegion(env, cellL, 0, n < lenL ? n : lenL, (const jint *) b->low);
}

static void bounds_free(Bounds *b) {
    free(b->low);
    free(b->high);
}

static int check_args(JNIEnv *env, jint w, jint h, jint cellX, jintArray cellH, jintArray cellL) {
    if (cellH == NULL || cellL == NULL) {
        jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
        if (npe != NULL) (*env)->ThrowNew(env, npe, "cellH and cellL must not be null");
        return 0;
    }
    return w > 0 && h > 0 && cellX > 0;
}

static void throw_oom(JNIEnv *env) {
    jclass oom = (*env)->FindClass(env, "java/lang/OutOfMemoryError");
    if (oom != NULL) (*env)->ThrowNew(env, oom, "plasma: no memory for the tiles");
}

/* bitmap holds w x h 8-bit luminance values, row by row. */
JNIEXPORT void JNICALL
Java_com_draralix_CameraApp_CnvEffect_frameHistogram(JNIEnv *env, jclass clazz, jbyteArray bitmap,
                                                      jint w, jint h, jint cellX,
                                                      jintArray cellH, jintArray cellL) {
    Bounds b;
    jbyte *data;
    int y;
    (void) clazz;

    if (!check_args(env, w, h, cellX, cellH, cellL)) return;
    if (bitmap == NULL || (*env)->GetArrayLength(env, bitmap) < (jlong) w * h) {
        jclass iae = (*env)->FindClass(env, "java/lang/IllegalArgumentException");
        if (iae != NULL) (*env)->ThrowNew(env, iae, "frame is smaller than w * h");
        return;
    }
    if (!bounds_init(&b, cellX)) {
        throw_oom(env);
        return;
    }

    data = (*env)->GetByteArrayElements(env, bitmap, NULL);
    if (data == NULL) {
        bounds_free(&b);
        return;
    }
    for (y = 0; y < h; y++) {
        bounds_add_row(&b, (const unsigned char *) data + (size_t) y * w, y, w, h, cellX);
    }
    (*env)->ReleaseByteArrayElements(env, bitmap, data, JNI_ABORT);

    bounds_store(env, &b, cellH, cellL);
    bounds_free(&b);
}

/* Reads the Bitmap a row at a time through getPixels and takes each pixel's luminance. */
JNIEXPORT void JNICALL
Java_com_draralix_CameraApp_CnvEffect_bitmapHistogram(JNIEnv *env, jclass clazz, jobject bitmap,
                                                       jint w, jint h, jint cellX,
                                                       jintArray cellH, jintArray cellL) {
    Bounds b;
    jclass bitmapClass;
    jmethodID getPixels;
    jintArray row;
    jint *pixels;
    unsigned char *luma;
    int x, y;
    (void) clazz;

    if (!check_args(env, w, h, cellX, cellH, cellL)) return;
    if (bitmap == NULL) {
        jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
        if (npe != NULL) (*env)->ThrowNew(env, npe, "bitmap must not be null");
        return;
    }

    bitmapClass = (*env)->GetObjectClass(env, bitmap);
    getPixels = (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V");
    if (getPixels == NULL) return;

    row = (*env)->NewIntArray(env, w);
    if (row == NULL) return;
    pixels = (jint *) malloc(sizeof(jint) * (size_t) w);
    luma = (unsigned char *) malloc((size_t) w);
    if (pixels == NULL || luma == NULL || !bounds_init(&b, cellX)) {
        free(pixels);
        free(luma);
        throw_oom(env);
        return;
    }

    for (y = 0; y < h; y++) {
        (*env)->CallVoidMethod(env, bitmap, getPixels, row, 0, w, 0, y, w, 1);
        if ((*env)->ExceptionCheck(env)) {
            /* getPixels' own exception (e.g. out of bounds) goes back to the caller */
            break;
        }
        (*env)->GetIntArrayRegion(env, row, 0, w, pixels);
        for (x = 0; x < w; x++) {
            unsigned int c = (unsigned int) pixels[x];
            unsigned int r = (c >> 16) & 0xff;
            unsigned int g = (c >> 8) & 0xff;
            unsigned int bl = c & 0xff;
            /* weights sum to 256, so a grey pixel keeps its value */
            luma[x] = (unsigned char) ((r * 77 + g * 150 + bl * 29) >> 8);
        }
        bounds_add_row(&b, luma, y, w, h, cellX);
    }

    if (!(*env)->ExceptionCheck(env)) {
        bounds_store(env, &b, cellH, cellL);
    }
    bounds_free(&b);
    free(pixels);
    free(luma);
    (*env)->DeleteLocalRef(env, row);
}
