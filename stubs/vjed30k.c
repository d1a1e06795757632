/*
 * Stand-in for the symbol engine library vjed30k, which can't be had. Its entry point forwards
 * to the Java side of the stand-in (stubs/java/enginestub).
 */
#include <jni.h>

/* The stand-in reads the record through its getters and needs no cached field ids. */
JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_VjeSymAccdata_initFIDs(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_VjeSymListBox_initFIDs(JNIEnv *env, jclass c) {}

JNIEXPORT jint JNICALL Java_jp_co_zenlerio_gimlet_VjeSym_AccSym(JNIEnv *env, jobject self)
{
    jclass c = (*env)->FindClass(env, "enginestub/SymbolEngine");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "acc", "(Ljp/co/zenlerio/gimlet/VjeSymAccdata;)I");
    return (*env)->CallStaticIntMethod(env, c, m, self);
}
