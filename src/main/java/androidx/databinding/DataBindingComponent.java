package androidx.databinding;

// The data binding compiler generates this interface; the app's layouts bind no adapters, so it is empty.
public interface DataBindingComponent {
}
