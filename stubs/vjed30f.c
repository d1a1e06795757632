/*
 * Stand-in for the parts engine library vjed30f and the input-method link, which can't be had.
 * Every entry point forwards to the Java side of the stand-in (stubs/java/enginestub).
 */
#include <jni.h>

static jclass stub(JNIEnv *env, const char *name)
{
    return (*env)->FindClass(env, name);
}

/* The stand-in reads the record through its getters and needs no cached field ids. */
JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_VjeBsyAccdata_initFIDs(JNIEnv *env, jclass c) {}
JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_VjeBsyListBox_initFIDs(JNIEnv *env, jclass c) {}

JNIEXPORT jint JNICALL Java_jp_co_zenlerio_gimlet_VjeBsy_AccBsy(JNIEnv *env, jobject self)
{
    jclass c = stub(env, "enginestub/PartsEngine");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "acc", "(Ljp/co/zenlerio/gimlet/VjeBsyAccdata;)I");
    return (*env)->CallStaticIntMethod(env, c, m, self);
}

/* Calls a static no-argument method of the host link. */
static void hostLink(JNIEnv *env, const char *name)
{
    jclass c = stub(env, "enginestub/HostLink");
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, name, "()V"));
}

JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_Vjeaccmain_setVjeStartProg(JNIEnv *env, jclass c)
{
    hostLink(env, "attach");
}

JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_Vjeaccmain_setVjeEndProg(JNIEnv *env, jclass c)
{
    hostLink(env, "detach");
}

/* Writes the engine home, 0-terminated, into m_bVjePath. */
JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_Vjeaccmain_getVjeDeltaPath(JNIEnv *env, jclass self)
{
    jclass c = stub(env, "enginestub/HostLink");
    jbyteArray home = (*env)->CallStaticObjectMethod(env, c,
        (*env)->GetStaticMethodID(env, c, "home", "()[B"));
    jbyteArray path = (*env)->GetStaticObjectField(env, self,
        (*env)->GetStaticFieldID(env, self, "m_bVjePath", "[B"));
    jsize n = (*env)->GetArrayLength(env, home);
    jsize room = (*env)->GetArrayLength(env, path) - 1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, home, NULL);
    jbyte zero = 0;
    n = n < room ? n : room;
    (*env)->SetByteArrayRegion(env, path, 0, n, bytes);
    (*env)->SetByteArrayRegion(env, path, n, 1, &zero);
    (*env)->ReleaseByteArrayElements(env, home, bytes, JNI_ABORT);
}

/* Hands m_bResult and m_sResultFlag to the host link. */
JNIEXPORT void JNICALL Java_jp_co_zenlerio_gimlet_Vjeaccmain_setVjeSendData(JNIEnv *env, jclass self)
{
    jclass c = stub(env, "enginestub/HostLink");
    jobject result = (*env)->GetStaticObjectField(env, self,
        (*env)->GetStaticFieldID(env, self, "m_bResult", "[B"));
    jshort flag = (*env)->GetStaticShortField(env, self,
        (*env)->GetStaticFieldID(env, self, "m_sResultFlag", "S"));
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, "send", "([BS)V"), result, flag);
}
