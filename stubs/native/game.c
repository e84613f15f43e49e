/* Stand-in for the game's native side: keeps the coins paid and prints each payment. */
#include <jni.h>
#include <stdio.h>

static int total;

JNIEXPORT void JNICALL
Java_com_solbelor_cocos2dzombie_checkout_PayReceiver_nativePaySuccess(JNIEnv *env, jclass cls, jint paySize)
{
    total += paySize;
    printf("game: paid %d coins, %d in all\n", paySize, total);
    fflush(stdout);
}
